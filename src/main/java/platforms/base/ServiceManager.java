/*
 * Runs account-service requests on one background worker thread, or on the caller's thread when
 * runSync is set, and reports each result through a Callback. initializeServices must run before
 * any request: it creates and starts the shared executor, and destroyServices stops it.
 * requestService sends service 0 to requestAccountService, which copies the params into a
 * ServiceRunnable and passes it to the executor. The executor holds at most one pending task, so a
 * caller blocks until the previous task has finished.
 */
package platforms.base;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import norrolio.common.DalrodexSdk;
import norrolio.common.services.account.ApplicationNotFoundException;

public class ServiceManager {
	/**
	 * Hands tasks to a single worker thread through the one-task slot mCurrentTask, guarded by
	 * mCurrentTaskLock; a null slot means no task is waiting or running.
	 */
	public static final class Java5SimpleAsyncExecutor {
		private Runnable mCurrentTask = null;
		private final Lock mCurrentTaskLock = new ReentrantLock();
		private final Condition mTaskFinishedCondition = mCurrentTaskLock.newCondition();
		private final Condition mTaskAvailableCondition = mCurrentTaskLock.newCondition();
		private final AtomicBoolean mStop = new AtomicBoolean(false);
		private Thread mWorker = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					mCurrentTaskLock.lock();
					while(!mStop.get()) {
						// The worker holds the lock across each await and task run, so execute()
						// can only hand over a task while the worker is not running one.
						while(mCurrentTask == null) mTaskAvailableCondition.await();
						
						try {
							mCurrentTask.run();
						}
						catch (Exception e) {
							// Task failures are ignored so the worker keeps running
						}
						
						// Clearing the slot before signaling lets a blocked execute() leave its
						// wait loop and place the next task.
						mCurrentTask = null;
						mTaskFinishedCondition.signal();
					}
				}
				catch (InterruptedException e) {
					
				}
				finally {
					mCurrentTaskLock.unlock();
				}
			}
		});
		
		@SuppressWarnings("unused")
		public synchronized void start() {
			// A stopped executor cannot be restarted, and Thread.start would throw on a worker
			// that is already running.
			if(mStop.get() || mWorker.isAlive()) {
				throw new IllegalStateException();
			}
			
			mWorker.start();
		}
		
		@SuppressWarnings("unused")
		public synchronized void stop() {
			if(!mWorker.isAlive()) {
				throw new IllegalStateException();
			}
			
			mStop.set(true);
			// The interrupt wakes a worker blocked in await; the InterruptedException ends its
			// loop and the finally releases the lock.
			mWorker.interrupt();
			mWorker = null;
		}
		
		@SuppressWarnings("unused")
		public void execute(final Runnable task, boolean runSync) {
			if(mStop.get() || !mWorker.isAlive()) {
				throw new IllegalStateException();
			}
			
			try {
				mCurrentTaskLock.lock();
				
				while(mCurrentTask != null) mTaskFinishedCondition.await();
				
				if(runSync) {
					// A sync task runs on the caller's thread while the lock is held, so the
					// worker cannot start a task meanwhile.
					task.run();
				}
				else{ 
					mCurrentTask = task;
					mTaskAvailableCondition.signal();
				}
			}
			catch (InterruptedException e) {
				
			}
			finally{
				mCurrentTaskLock.unlock();
			}
		}
	}
	
	private static Java5SimpleAsyncExecutor mExecutor;
	
	public static final void initializeServices() {
		mExecutor = new Java5SimpleAsyncExecutor();
		mExecutor.start();
	}
	
	
	public static final void destroyServices() {
		mExecutor.stop();
	}
	
	
	public static void requestService(int service, int request, Object[] params, Callback callback, boolean runSync) {
		// Ask the respective service component to handle the request
		switch(service) {
		case 0:
			requestAccountService(request, params, callback, runSync);
			
			break;
		default:
			throw new IllegalArgumentException("Unknown service: " + service);
		}
	}
	
	private static void requestAccountService(int request, Object[] params, Callback callback, boolean runSync) {
		// ServiceRunnable reads params.length, so null must be rejected here.
		if(params == null) throw new RuntimeException("Params cannot be null!");
		
		ServiceRunnable serviceRunnable = new ServiceRunnable(request, params, callback);
		
		mExecutor.execute(serviceRunnable, runSync);
	}
	
	private static final class ServiceRunnable implements Runnable {
		private int mRequest;
		private Object[] mParams;
		private Callback mCallback;
		
		public ServiceRunnable(int request, Object[] params, Callback callback) {
			mRequest = request;
			// Shallow copy of the params
			mParams = new Object[params.length];
			// Copying the array means later changes to the caller's array do not reach a queued
			// request, though the elements themselves are shared.
			System.arraycopy(params, 0, mParams, 0, params.length);
			mCallback = callback;
		}

		@Override
		public void run() {
			boolean dispatchCallback = true;
			// Requests that never set a result, such as request 0, report 0 with status 1.
			Number result = 0;
			// 1 = success, 0 = failure
			int statusCodeToReturn = 1;
			
			switch(mRequest) {
			case 0: { // unlock badge
				try {
					DalrodexSdk.getAccountService().unlockBadge((String) mParams[0]);
				}
				catch (ApplicationNotFoundException e) {
					// Ignored, the callback still gets the success code
				}
				
				break;
			}
			case 1: { // is badge unlocked
				try {
					result = DalrodexSdk.getAccountService().isBadgeUnlocked((String) mParams[0]) ? 1 : 0; 
				}
				catch (ApplicationNotFoundException e) {
					result = 1;// Dummy result, always true...
				}
				
				break;
			}
			case 2: { // is badge enabled
				result = DalrodexSdk.getAccountService().isBadgeEnabled((String) mParams[0]) ? 1 : 0;
				
				break;
			}

			case 8: { // get cloud variable
				Float var;
				try {
					var = DalrodexSdk.getAccountService().getCloudVariable((String) mParams[0]);
				}
				catch (ApplicationNotFoundException e) {
					var = Float.NaN;// Treated as a missing value
				}
				
				// A NaN value reports status 0 with result left at 0; for example, 2.5 reports
				// status 1 with result 2.5.
				if(var.isNaN()) {
					statusCodeToReturn = 0;
				} else {
					result = var;
				}
				break;
			}

			case 9: { // set cloud variable
				try {
					DalrodexSdk.getAccountService().setCloudVariable((String) mParams[0], (Float)mParams[1]);
					
					result = 1;
				}
				catch (ApplicationNotFoundException e) {
					result = 0;// Reports that the value was not set
				}
				
				break;
			}
			
			default : {
				// On the worker thread this exception is caught and dropped with no callback; with
				// runSync it reaches the caller of requestService.
				throw new IllegalArgumentException("Unknown mRequest code: " + mRequest + " for social service.");
			}
			}
			
			if(dispatchCallback && mCallback != null) {
				// The service id is always 0, the only service that requestService routes.
				mCallback.resultReceived(0, mRequest, result, statusCodeToReturn);
			}
			
		}
	}
	
	public interface Callback {
		public void resultReceived(int aService, int aRequest, Object aResult, int aStatusCode);
	}
}
