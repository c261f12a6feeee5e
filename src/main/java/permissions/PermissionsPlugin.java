/*
 * Connects the permissions Flutter plugin to the engine and to an activity binding. On engine
 * attach it builds a ResultCallback from the application context. It then serves the
 * flutter.baseflow.com/permissions/methods channel with a PermissionsHandler that shares that
 * callback. The methods i and l give the callback the binding's activity and register it through a
 * and b; e and p reverse this. Engine attach must come before i, or no activity reaches the
 * callback.
 */
package permissions;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PermissionsPlugin implements FlutterPlugin, tj.a_2 {
  public MethodChannel channel;
  @Nullable public PermissionsHandler permissionsHandler;
  @Nullable public tj.c_2 activityBinding;
  public ResultCallback permissionManager;

  @Override
  public void l(@NonNull final tj.c_2 binding) {
    i(binding);
  }

  @Override
  public void i(@NonNull final tj.c_2 binding) {
    attachActivity(binding.getActivity());
    activityBinding = binding;
    // Runs after the assignment above because addListeners does nothing while activityBinding is
    // null.
    addListeners();
  }

  @Override
  public void onAttachedToEngine(@NonNull final FlutterPlugin.FlutterPluginBinding binding) {
    // Created before setupChannel so that the handler receives this instance rather than null.
    permissionManager = new ResultCallback(binding.getApplicationContext());
    setupChannel(binding.getApplicationContext(), binding.getBinaryMessenger());
  }

  public final void attachActivity(Activity activity){
    if (permissionManager != null){
      permissionManager.setActivity(activity);
    }
  }

  public final void addListeners() {
    if (activityBinding != null) {
      activityBinding.a(permissionManager);
      activityBinding.b(permissionManager);
    }
  }

  public final void setupChannel(final Context context, final BinaryMessenger binaryMessenger) {
    channel = new MethodChannel(binaryMessenger, "flutter.baseflow.com/permissions/methods");

    permissionsHandler = new PermissionsHandler(context, new PermissionUtils(), permissionManager, new DeviceManager());
    channel.setMethodCallHandler(permissionsHandler);
  }

  @Override
  public void e(){
    p();
  }

  @Override
  public void p(){
    detachActivity();
    // Must run before activityBinding is nulled; otherwise removeListeners sees null and skips
    // unregistering through i and d.
    removeListeners();
    activityBinding = null;
  }

  @Override
  public void onDetachedFromEngine(@NonNull final FlutterPlugin.FlutterPluginBinding binding) {
    releaseChannel();
  }

  public final void detachActivity() {
    if (permissionManager != null){
      permissionManager.setActivity(null);
    }
  }

  public final void removeListeners() {
    if (activityBinding != null) {
      activityBinding.i(permissionManager);
      activityBinding.d(permissionManager);
    }
  }

  private void releaseChannel(){
    channel.setMethodCallHandler(null);
    channel = null;
    permissionsHandler = null;
  }

}
