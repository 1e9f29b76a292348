/*
 * Opens the image list screen when the scan's result row is tapped, sending the task's imageCount
 * as the "size" extra and hiding the status text.
 */
package app.scan.ui;

import android.content.Intent;
import android.view.View;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.List_Activity;

public class ImageListClickListener implements View.OnClickListener {
  public final ImageScanTask scanTask;

  public ImageListClickListener(ImageScanTask task) {
    this.scanTask = task;
  }

  @Override public void onClick(View view) {
    Intent intent = new Intent(this.scanTask.activity, List_Activity.class);
    intent.putExtra("size", this.scanTask.imageCount);
    this.scanTask.activity.startActivity(intent);
    // INVISIBLE hides the text but keeps its space in the layout.
    this.scanTask.statusText.setVisibility(View.INVISIBLE);
  }
}
