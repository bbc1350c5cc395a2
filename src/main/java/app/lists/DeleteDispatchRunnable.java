/*
 * Executed by the adapter's executor, it runs DeleteCompleteRunnable through the database's
 * runInTransaction, wrapping its deletes together.
 */
package app.lists;

class DeleteDispatchRunnable implements Runnable {
    final DeleteClickListener clickListener;

    DeleteDispatchRunnable(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.adapter.database.runInTransaction(new DeleteCompleteRunnable(this));
    }
}
