/*
 * Performs the database side of a delete confirmed through DeleteClickListener, run by
 * DeleteDispatchRunnable inside a transaction. It reaches the adapter, the item and the progress
 * dialog through the dispatch and click-listener chain. Every dialog, finish-free UI call and
 * refresh is posted to the UI thread through the adapter's context, which must be an Activity.
 * Which rows go depends on the item's parent id and type.
 */
package app.lists;

import android.app.Activity;

class DeleteCompleteRunnable implements Runnable {

    final DeleteDispatchRunnable dispatch;
    DeleteCompleteRunnable(DeleteDispatchRunnable dispatch){
        this.dispatch = dispatch;
    }

    /**
     * The cast throws ClassCastException if the adapter was built with a context that is not an
     * Activity.
     */
    private void runOnMain(Runnable r){
        ((Activity)dispatch.clickListener.adapter.context).runOnUiThread(r);
    }

    private void showProgress(){
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dispatch.clickListener.adapter.progressDialog.show(dispatch.clickListener.adapter.fragmentManager, "");
            }
        });
    }

    private void dismissProgress(){
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dispatch.clickListener.adapter.progressDialog.dismiss();
            }
        });
    }

    @Override
    public void run() {
        // A type-1 header whose parent id is "parent" calls the DAO's clear(); any other type-1
        // header deletes everything under its parent id and closes the screen; any other item is
        // deleted along with its descendants.
        if(dispatch.clickListener.item.getParentId().equals("parent")
                && dispatch.clickListener.item.getType() == 1){
            dispatch.clickListener.adapter.database.getLastReplyMenuDao().clear();
        } else if(dispatch.clickListener.item.getType() == 1) {
            // Show and dismiss are posted to the UI thread, not awaited, so they run after this
            // thread has moved on.
            showProgress();
            dispatch.clickListener.adapter.deleteChildren(dispatch.clickListener.item.getParentId());
            dismissProgress();
            ((Activity)dispatch.clickListener.adapter.context).finish();
        } else {
            showProgress();
            dispatch.clickListener.adapter.database.getLastReplyMenuDao().delete(dispatch.clickListener.item);
            dispatch.clickListener.adapter.deleteChildren(String.valueOf(dispatch.clickListener.item.getId()));
            dismissProgress();
            // The adapter count still includes the deleted item, so this is true when only header
            // rows would remain: for example 2 header ids and 3 rows gives 2 == 3 - 1, and the
            // screen closes.
            if(dispatch.clickListener.adapter.headerIds.size() == dispatch.clickListener.adapter.getItemCount() - 1){
                ((Activity)dispatch.clickListener.adapter.context).finish();
            }
        }
        // refresh touches the adapter, so it is posted to the UI thread like the dialog calls.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dispatch.clickListener.adapter.refresh();
            }
        });
    }
}
