/*
 * Runs on the adapter's executor and deletes the note at each selected position through the
 * incoming DAO, reading items with peek. It then posts the action mode to the adapter's
 * main-thread handler, which finishes it there.
 */
package app.lists;

import android.os.Message;

import androidx.appcompat.view.ActionMode;

import entity.Note;

class DeleteSelectedTask implements Runnable
{
    final SelectionCallback selectionCallback;
    final ActionMode actionMode;
    DeleteSelectedTask(SelectionCallback selectionCallback, ActionMode actionMode)
    {
        this.selectionCallback = selectionCallback;
        this.actionMode = actionMode;
    }
    @Override
    public void run() {
        for (int i: selectionCallback.adapter.selectedPositions)
        {
            Note note = selectionCallback.adapter.peek(i);
            selectionCallback.adapter.database.getIncomingDao().delete(note);
        }
        Message message = new Message();
        message.obj = actionMode;
        selectionCallback.adapter.handler.sendMessage(message);
    }
}
