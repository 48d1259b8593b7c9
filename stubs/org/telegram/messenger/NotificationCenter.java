/*
 * Stand-in for the messenger framework's notification bus: one centre per account, delivering each
 * posted id to the observers added for it.
 */
package org.telegram.messenger;

import android.util.SparseArray;

import java.util.ArrayList;

public class NotificationCenter {

    /**
     * Ids are fixed here as 1, 2 and 3, whereas the real notification centre numbers its ids from
     * a running counter.
     */
    public static final int refreshTabs = 1;
    public static final int dialogSuperFiltersUpdated = 2;
    public static final int ghostModeChanged = 3;

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }

    private static final SparseArray<NotificationCenter> instances = new SparseArray<>();
    private final SparseArray<ArrayList<NotificationCenterDelegate>> observers = new SparseArray<>();
    private final int account;

    private NotificationCenter(int account) {
        this.account = account;
    }

    public static synchronized NotificationCenter getInstance(int account) {
        NotificationCenter center = instances.get(account);
        if (center == null) {
            center = new NotificationCenter(account);
            instances.put(account, center);
        }
        return center;
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(id, list);
        }
        list.add(observer);
    }

    public void postNotificationName(int id, Object... args) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) {
            for (NotificationCenterDelegate observer : new ArrayList<>(list)) {
                observer.didReceivedNotification(id, account, args);
            }
        }
    }
}
