package app.api.core;

/**
 * 取消可用性错误通知的任务
 */
public final class CancelNotificationTask implements Runnable {

    public final ConnectingState owner;

    public CancelNotificationTask(ConnectingState owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Cancels the availability error notifications shown for this owner's context.
        owner.notifier.cancelAvailabilityErrorNotifications(owner.context);
    }
}
