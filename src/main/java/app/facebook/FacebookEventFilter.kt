/*
 * Holds three event names and checks whether RemoteServiceWrapper can be used. The check returns
 * true only when t5.a_2.b, x2.t_2.h and o5.b0_2.B all return false and the service reports itself
 * available.
 */
package app.facebook

import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper

object FacebookEventFilter {
   val PURCHASE_EVENT_NAMES = setOf("fb_mobile_purchase", "StartTrial", "Subscribe")

   fun isServerProcessingEnabled(): Boolean {
      if (t5.a_2.b(FacebookEventFilter::class.java)) {
         return false
      } else {
         try {
            if (!x2.t_2.h(x2.t_2.a()) && !o5.b0_2.B() && !t5.a_2.b(RemoteServiceWrapper::class.java) && RemoteServiceWrapper.isServiceAvailable()) {
               return true
            }
         } catch (e: Throwable) {
            // Any Throwable thrown by the checks is passed to t5.a_2.a, and the method then falls
            // through to return false.
            t5.a_2.a(e, FacebookEventFilter::class.java)
         }

         return false
      }
   }
}
