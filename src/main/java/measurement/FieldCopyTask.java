/*
 * Copies the tracker's currentValue into pendingValue on whichever thread runs this task.
 */
package measurement;

public final class FieldCopyTask implements Runnable {

  public final ScreenTracker helper;

  public FieldCopyTask(ScreenTracker helper) {
    this.helper = helper;
  }

  @Override
  public final void run() {
    helper.pendingValue = helper.currentValue;
  }
}
