/*
 * Finishes the activity hosting the DeleteCallback's fragment; it is posted to the UI thread after
 * a successful delete.
 */
package ua.ex.exmail.fragments;

class FinishActivityRunnable implements Runnable {
	
	final DeleteCallback owner;
	
	FinishActivityRunnable(DeleteCallback callback) {
		this.owner = callback;
	}

    @Override
    public void run() {
    	owner.owner.getActivity().finish();
    }
}
