/*
 * Opens the video list screen when the scan's result row is tapped, putting the task's videoCount
 * in the "size" extra and hiding the task's status text.
 */
package app.scan.ui;

import android.content.Intent;
import android.view.View;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.Video_List_Activity;

public class VideoListClickListener implements View.OnClickListener {
  public final VideoScanTask videoTask;

  public VideoListClickListener(VideoScanTask task) {
    this.videoTask = task;
  }

  @Override public void onClick(View view) {
    Intent intent = new Intent(this.videoTask.activity, Video_List_Activity.class);
    // The count is read when the tap happens, so it reflects the finished scan.
    intent.putExtra("size", this.videoTask.videoCount);
    this.videoTask.activity.startActivity(intent);
    this.videoTask.statusText.setVisibility(View.INVISIBLE);
  }
}
