/*
 * Forwards authentication callbacks to a PromptController held only through a WeakReference, so
 * callbacks are dropped once the controller is gone. Errors are posted only while the controller
 * is showing and not confirming a credential. Successes arriving while it is showing go into the
 * controller's result LiveData, after a type of -1 is replaced by one derived from the allowed
 * authenticators.
 */
package screenshot;

import androidx.lifecycle.MutableLiveData;

import auth.ErrorCodes;

import java.lang.ref.WeakReference;

public final class WeakAuthCallback extends AuthCallback {
   public final WeakReference<PromptController> controllerRef;

   public WeakAuthCallback(PromptController controller) {
      this.controllerRef = new WeakReference<>(controller);
   }

   @Override
   public final void onError(int code, CharSequence message) {
      if (this.controllerRef.get() != null && !this.controllerRef.get().confirmingCredential && this.controllerRef.get().showing) {
         this.controllerRef.get().postError(new ErrorResult(code, message));
      }

   }

   @Override
   public final void onSuccess(SuccessResult result) {
      if (this.controllerRef.get() != null && this.controllerRef.get().showing) {
         if (result.type == -1) {
            int authenticators = this.controllerRef.get().getAuthenticators();
            int type;
            // Type 2 is used when any of the low 15 bits are set and device credentials are not
            // allowed; for example authenticators 0 gives -1.
            if ((authenticators & 0x7fff) != 0 && !ErrorCodes.allowsDeviceCredential(authenticators)) {
               type = 2;
            } else {
               type = -1;
            }

            // The crypto object is kept and only the type changes.
            result = new SuccessResult(result.crypto, type);
         }

         PromptController controller = this.controllerRef.get();
         // The LiveData is created on first success so updateValue always has a target.
         if (controller.resultData == null) {
            controller.resultData = new MutableLiveData();
         }

         PromptController.updateValue(controller.resultData, result);
      }

   }
}
