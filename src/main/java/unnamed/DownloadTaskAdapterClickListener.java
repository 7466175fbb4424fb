/*
 * Handles the edit-mode controls of the download task list, reaching the TaskAdapter through the
 * ViewHolder held in target.
 */
package unnamed;

import android.view.View;

import com.mivarex.browser.download.DownLoadTaskActivity;

public final class DownloadTaskAdapterClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View it) {
        // Kind 0 makes the adapter leave edit mode. Kinds 1 and 2 pass the adapter's activity to
        // the static clickAllTask and clickClearTask. Kind 3 passes the activity and the adapter's
        // current selection to confirmDeleteMulti, and any other kind throws NullPointerException.
        switch(this.kind) {
            case 0:
                ((DownLoadTaskActivity.TaskAdapter.ViewHolder)this.target).getAdapter().exitEditMode();
                break;
            case 1:
                DownLoadTaskActivity.clickAllTask(((DownLoadTaskActivity.TaskAdapter.ViewHolder)this.target).getAdapter().getActivity());
                break;
            case 2:
                DownLoadTaskActivity.clickClearTask(((DownLoadTaskActivity.TaskAdapter.ViewHolder)this.target).getAdapter().getActivity());
                break;
            case 3: {
                DownLoadTaskActivity.TaskAdapter adapter = ((DownLoadTaskActivity.TaskAdapter.ViewHolder)this.target).getAdapter();
                DownLoadTaskActivity.confirmDeleteMulti(adapter.getActivity(), adapter.getSelectedItems());
                break;
            }
            default:
                throw null;
        }

    }

    public DownloadTaskAdapterClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
