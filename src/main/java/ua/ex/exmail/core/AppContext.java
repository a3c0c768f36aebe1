/*
 * Lazily creates one shared instance whose services all hold the same TextHolder, so setting its
 * text in init redirects every service at once without rebuilding them. The lifecycle tracker is
 * registered only on the first init, while context is still null. Later init calls just refresh
 * the context and reread the URL.
 */
package ua.ex.exmail.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import ua.ex.exmail.R;
import ua.ex.exmail.delegates.SettingManager;
import ua.ex.exmail.service.AttachmentService;
import ua.ex.exmail.service.ChatService;
import ua.ex.exmail.service.EmailActionsService;
import ua.ex.exmail.service.FavoritesService;
import ua.ex.exmail.service.GpnsService;
import ua.ex.exmail.service.LoadFolderService;
import ua.ex.exmail.service.SecurityService;
import ua.ex.exmail.util.TextHolder;

/**
 * Hands out the app's services and token store. They exist from the first getInstance call, since
 * the user is restored before init; init sets the server's base URL, from the "server_url"
 * setting or the R.string.server_url default.
 */
public class AppContext {
    /**
     * Set by the first getInstance and never reset here.
     */
    private static AppContext instance;

    /**
     * Passed by reference to every service below, so the URL written in init reaches all of them.
     */
    private final TextHolder serverUrl = new TextHolder();
    private final SecurityService securityService = new SecurityService(serverUrl);
    private final LoadFolderService listService = new LoadFolderService(serverUrl);
    private final EmailActionsService emailActionsService = new EmailActionsService(serverUrl);
    private final FavoritesService favoritesService = new FavoritesService(serverUrl);
    private final GpnsService gpnsService = new GpnsService(serverUrl);
    private final ChatService chatService = new ChatService(serverUrl);
    private final AttachmentService attachmentService = new AttachmentService(serverUrl);
    private final TokenStore tokenStore = new TokenStore();
    private Context context;
    /**
     * Package-private so CurrentActivityTracker can write it directly; null before the first
     * resume.
     */
    Activity currentActivity;

    public static AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    public void init(Context c) {
        // Registering only while context is null keeps repeat init calls from adding a second
        // tracker.
        if (context == null) {
            ((Application) c.getApplicationContext()).registerActivityLifecycleCallbacks(new CurrentActivityTracker(this));
        }
        context = c;
        // A stored "server_url" setting wins over the resource default, and each init rereads it,
        // so a changed setting takes effect on the next init.
        serverUrl.setText(SettingManager.getInstance().getString("server_url", c.getString(R.string.server_url)));
    }

    /**
     * Null until init has run.
     */
    public Context getContext() {
        return context;
    }

    /**
     * The activity in front, or null while none is resumed.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public TokenStore getTokenStore() {
        return tokenStore;
    }

    public SecurityService getSecurityService() {
        return securityService;
    }

    public LoadFolderService getListService() {
        return listService;
    }

    public EmailActionsService getEmailActionsService() {
        return emailActionsService;
    }

    public FavoritesService getFavoritesService() {
        return favoritesService;
    }

    public GpnsService getGpnsService() {
        return gpnsService;
    }

    public ChatService getChatService() {
        return chatService;
    }

    public AttachmentService getAttachmentService() {
        return attachmentService;
    }
}
