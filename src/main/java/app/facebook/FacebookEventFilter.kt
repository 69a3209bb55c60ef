package app.facebook

import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper

object FacebookEventFilter {
   val PURCHASE_EVENT_NAMES = setOf("fb_mobile_purchase", "StartTrial", "Subscribe")

   /**
    * True only when every check passes and the service reports available; anything thrown yields
    * false.
    */
   fun isServerProcessingEnabled(): Boolean {
      if (com.facebook.internal.instrument.crashreport.CrashShieldHandler.isObjectCrashing(FacebookEventFilter::class.java)) {
         return false
      } else {
         try {
            if (!com.facebook.FacebookSdk.getLimitEventAndDataUsage(com.facebook.FacebookSdk.getApplicationContext()) && !com.facebook.internal.Utility.isDataProcessingRestricted() && !com.facebook.internal.instrument.crashreport.CrashShieldHandler.isObjectCrashing(RemoteServiceWrapper::class.java) && RemoteServiceWrapper.isServiceAvailable()) {
               return true
            }
         } catch (e: Throwable) {
            com.facebook.internal.instrument.crashreport.CrashShieldHandler.handleThrowable(e, FacebookEventFilter::class.java)
         }

         return false
      }
   }
}
