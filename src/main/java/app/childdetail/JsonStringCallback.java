/*
 * Copies the string from a successful status report into a shared ObjectRef that the caller reads
 * once handleResponse has returned.
 */
package app.childdetail;

import app.util.StatusListener;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class JsonStringCallback implements StatusListener {
  public final ObjectRef<String> ref;

  public JsonStringCallback(ObjectRef<String> ref) {
    this.ref = ref;
  }

  @Override
  public final void onStatusChanged(boolean isSuccess, String validStr) {
    // A failed status leaves the holder unchanged, so the caller keeps its initial value.
    if (!isSuccess) return;
    ObjectRef<String> objectRef = this.ref;
    objectRef.element = validStr;
  }
}
