// Stand-in for the Play in-app billing v3 AIDL interface (IInAppBillingService), which no
// registry serves. Only the members the project calls. Billing is not rebuilt: the interface
// that Stub.asInterface hands out answers "billing unavailable" (3) unless a test has set
// another answer with Stub.setBillingSupportedResponse.
package com.android.vending.billing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {

	int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

	abstract class Stub extends Binder implements IInAppBillingService {

		private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
		private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
		private static volatile int sBillingSupportedResponse = BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;

		/** For tests: the answer isBillingSupported gives from now on. */
		public static void setBillingSupportedResponse(int response) {
			sBillingSupportedResponse = response;
		}

		public static IInAppBillingService asInterface(final IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			if (local instanceof IInAppBillingService) {
				return (IInAppBillingService) local;
			}
			// Unlike the generated AIDL stub's proxy, this answers locally and never calls the
			// binder.
			return new IInAppBillingService() {
				@Override
				public int isBillingSupported(int apiVersion, String packageName, String type) {
					return sBillingSupportedResponse;
				}

				@Override
				public IBinder asBinder() {
					return binder;
				}
			};
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
