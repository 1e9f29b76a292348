/*
 * Opens the audio list screen when the scan's result row is tapped, passing the task's audioCount
 * as the "size" extra and hiding the task's status text.
 */
package app.scan.ui;

import android.content.Intent;
import android.view.View;

import com.ellania.recoverdeletedata.recovercontacts.video.recovery.Activity.Audio_List_Activity;

public class AudioListClickListener implements View.OnClickListener {
  public final AudioScanTask audioTask;

  public AudioListClickListener(AudioScanTask task) {
    this.audioTask = task;
  }

  @Override public void onClick(View view) {
    Intent intent = new Intent(this.audioTask.activity, Audio_List_Activity.class);
    // The count is read at click time, so it carries the task's final total.
    intent.putExtra("size", this.audioTask.audioCount);
    this.audioTask.activity.startActivity(intent);
    this.audioTask.statusText.setVisibility(View.INVISIBLE);
  }
}
