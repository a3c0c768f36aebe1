/*
 * Singleton holding gallery state: the items, a selected IndexCallback, the attachments and a list
 * of their file names. setAttachments stores the given list and appends each attachment's file
 * name to names.
 */
package ua.ex.exmail.delegates;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ua.ex.exmail.model.Attachment;

/** Gallery subsystem: the pictures of the message shown, their names and attachments.
 *
 */
public class FolderManager
{
  private static FolderManager instance;
  private IndexCallback selected;
  private List items = new ArrayList();
  private List names = new ArrayList();

  ArrayList attachments = new ArrayList();

  /**
   * The constructor is private, so getInstance is the only way to get an instance.
   */
  private FolderManager()
  {
  }

  public static FolderManager getInstance()
  {
    if (instance == null)
    {
      instance = new FolderManager();
    }
    return instance;
  }

  public void setAttachments(ArrayList attachments)
  {
    this.attachments = attachments;
    // Each element must be an Attachment or the cast throws ClassCastException, and a null list
    // throws NullPointerException.
    for (Iterator iterator = attachments.iterator(); iterator.hasNext(); )
    {
      Attachment attachment = (Attachment)iterator.next();
    names.add(attachment.getFileName());
    }
  }

  public void setItems(List items)
  {
    this.items = items;
  }

  public IndexCallback getSelected()
  {
    return selected;
  }

  public List getItems()
  {
    return items;
  }

  public List<String> getNames()
  {
    return names;
  }
}
