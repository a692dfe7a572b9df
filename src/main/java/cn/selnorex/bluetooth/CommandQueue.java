/*
 * Holds a device connection's pending commands in eight FIFO lists, one per type number 0 to 7,
 * and hands them out by type priority. addCommand appends to the list chosen by type.
 * getNextCommand only peeks at the head of the lowest-numbered non-empty list, so the command
 * stays queued until removeCommand takes that head off. The static dispatchToMacs finds each
 * address's connection and posts a DispatchTask to its handler, so the append itself runs on that
 * handler's thread.
 */
package cn.selnorex.bluetooth;

import android.os.Looper;
import android.util.SparseArray;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.LinkedList;

public class CommandQueue {

    private static final String logTag = "o";

    /**
     * Maps each type number to its list. Keys 0 to 7 are contiguous, so loops that call get(i) for
     * i below size() reach every list in priority order, key 0 first.
     */
    private SparseArray<LinkedList<BaseCommand>> queuesByType;

    /** 绑定队列 */
    private LinkedList<BaseCommand> bindQueue;
    /** 来电响应队列 */
    private LinkedList<BaseCommand> incomingCallQueue;
    /** 页面队列 */
    private LinkedList<BaseCommand> pageQueue;
    /** 遥控队列 */
    private LinkedList<BaseCommand> remoteControlQueue;
    /** 同步队列 */
    private LinkedList<BaseCommand> syncQueue;
    /** 通知队列 */
    private LinkedList<BaseCommand> normalNotifyQueue;
    /** 必须要发送获取的命令集合 */
    private LinkedList<BaseCommand> mustSendQueue;
    /** 通讯录队列 */
    private LinkedList<BaseCommand> contactQueue;

    /**
     * Creates the eight lists and registers them under keys 0 to 7. The key a list gets here is
     * both its type number in addCommand and its rank in getNextCommand.
     */
    public CommandQueue() {
        queuesByType = new SparseArray<>();
        bindQueue = new LinkedList<>();
        incomingCallQueue = new LinkedList<>();
        pageQueue = new LinkedList<>();
        remoteControlQueue = new LinkedList<>();
        syncQueue = new LinkedList<>();
        normalNotifyQueue = new LinkedList<>();
        mustSendQueue = new LinkedList<>();
        contactQueue = new LinkedList<>();

        queuesByType.put(0, bindQueue);
        queuesByType.put(1, incomingCallQueue);
        queuesByType.put(2, pageQueue);
        queuesByType.put(3, remoteControlQueue);
        queuesByType.put(4, syncQueue);
        queuesByType.put(5, normalNotifyQueue);
        queuesByType.put(6, mustSendQueue);
        queuesByType.put(7, contactQueue);
    }

    /**
     * Posts one DispatchTask per address to that device's connection handler. When no connection
     * exists for an address, the command's callback, if set, gets onFail with that address. A null
     * or empty address list only logs an error that includes the command bytes in hex.
     */
    public static void dispatchToMacs(BaseCommand command, int type, String... macs) {
        String failLog = "失败：macs为null，新增命令(";
        String failLog1 = ")失败!!!";
        if (macs == null || macs.length == 0) {
            BluetoothLogger.error(logTag, failLog + ByteUtils.bytesToHex(command.getData()) + failLog1);
            return;
        }
        for (String mac : macs) {
            DeviceConnection connection = BluetoothLeService.deviceConnections.get(mac);
            if (connection != null) {
                connection.handler.post(new DispatchTask(connection, command, type, mac));
            } else if (command!=null){
                IBluetoothResultCallback callback = command.getCallback();
                if (callback!=null){
                    callback.onFail(mac);
                }
            }
        }
    }

    public boolean hasPageCommands() {
        return (pageQueue != null) && (pageQueue.size() > 0);
    }

    public boolean hasSyncCommands() {
        return (syncQueue != null) && (syncQueue.size() > 0);
    }

    public void clearAll() {
        BluetoothLogger.debug(logTag, "清空蓝牙命令集合");
        // Empties every list by key; the lists stay registered and can be filled again.
        for (int i = 0; i < queuesByType.size(); i++) {
            queuesByType.get(i).clear();
        }
    }

    /**
     * Keeps only the head of the contact list when it holds two or more commands. For example,
     * five queued entries leave just the first one, and a single entry is left alone.
     */
    public void trimContactQueue() {
        BluetoothLogger.debug("test", "还有通信录或日历条数:" + contactQueue.size());
        if (contactQueue.size() >= 2) {
            BaseCommand baseCommand = contactQueue.getFirst();
            contactQueue.clear();
            contactQueue.add(baseCommand);
        }
    }

    public void clearSyncQueue() {
        syncQueue.clear();
    }

    /**
     * 按类型顺序返回第一个非空队列的队首命令
     */
    public BaseCommand getNextCommand() {
        // Example: if the bind and incoming-call lists are empty and both page (2) and sync (4)
        // hold commands, the page head is returned because lower keys are checked first.
        for (int i = 0; i < queuesByType.size(); i++) {
            LinkedList<BaseCommand> queue = queuesByType.get(i);
            if (queue != null && queue.size() > 0) {
                BaseCommand first = queue.peekFirst();
                // A null head in a non-empty list means a null element was stored. The list is
                // cleared, and null is still returned without checking the later lists.
                if (first == null) {
                    BluetoothLogger.debug(logTag, "LinkedList(getSendCommand)异常：size > 0 , getFirst异常 , 进行clear");
                    queue.clear();
                }
                return first;
            }
        }
        return null;
    }

    /**
     * Sums all eight list sizes, so a result of zero means getNextCommand would return null.
     */
    public int getTotalCount() {
        return bindQueue.size()
                + incomingCallQueue.size()
                + pageQueue.size()
                + remoteControlQueue.size()
                + syncQueue.size()
                + normalNotifyQueue.size()
                + mustSendQueue.size()
                + contactQueue.size();
    }

    public boolean isInSyncQueue(BaseCommand baseCommand) {
        return syncQueue.contains(baseCommand);
    }

    /**
     * Removes the given command only if it is the head of some list, compared by reference; a
     * match further back is not removed. Null heads met along the way are cleared, and null is
     * returned when no head matches.
     */
    public BaseCommand removeCommand(BaseCommand baseCommand2Delete) {
        for (int i = 0; i < queuesByType.size(); i++) {
            LinkedList<BaseCommand> queue = queuesByType.get(i);
            if (queue != null && queue.size() > 0) {
                BaseCommand first = queue.peekFirst();
                if (first == null) {
                    BluetoothLogger.debug(logTag, "LinkedList(removeFirst)异常：size > 0 , getFirst异常 , 进行clear");
                    queue.clear();
                } else if (first == baseCommand2Delete) {
                    BluetoothLogger.debug(logTag, "删除Leaf...");
                    return queue.removeFirst();
                }
            }
        }
        return null;
    }

    public boolean addCommand(BaseCommand baseCommand, int type) {
        if (baseCommand != null) {
            String dataHex = ByteUtils.bytesToHex(baseCommand.getData());
            // Records whether the caller is on the main thread, for the debug log only.
            String isMainThread = " 主线程 : " + (Looper.myLooper() == Looper.getMainLooper());
            switch (type) {
                case 0:
                    BluetoothLogger.debug(logTag, "新增一条绑定类的命令(" + dataHex + ")" + isMainThread);
                    // Bind commands get their retry count set to 15 before they are queued; other
                    // types keep their own count.
                    baseCommand.setRetryTimes(15);
                    bindQueue.addLast(baseCommand);
                    return true;
                case 1:
                    BluetoothLogger.debug(logTag, "新增一条来电类的命令(" + dataHex + ")" + isMainThread);
                    incomingCallQueue.addLast(baseCommand);
                    return true;
                case 2:
                    BluetoothLogger.debug(logTag, "新增一条页面类的命令(" + dataHex + ")" + isMainThread);
                    pageQueue.addLast(baseCommand);
                    return true;
                case 3:
                    BluetoothLogger.debug(logTag, "新增一条远程控制类的命令(" + dataHex + ")" + isMainThread);
                    remoteControlQueue.addLast(baseCommand);
                    return true;
                case 4:
                    BluetoothLogger.debug(logTag, "新增一条同步类的命令(" + dataHex + ")" + isMainThread);
                    syncQueue.addLast(baseCommand);
                    return true;
                case 5:
                    BluetoothLogger.debug(logTag, "新增一条一般通知类的命令(" + dataHex + ")" + isMainThread);
                    normalNotifyQueue.addLast(baseCommand);
                    return true;
                case 6:
                    BluetoothLogger.debug(logTag, "新增一条必须下发命令类的命令(" + dataHex + ")" + isMainThread);
                    mustSendQueue.addLast(baseCommand);
                    return true;
                case 7:
                    BluetoothLogger.debug(logTag, "新增一条通信录类的命令(" + dataHex + ")" + isMainThread);
                    contactQueue.addLast(baseCommand);
                    return true;
            }
        }
        // Reached for a null command or a type outside 0 to 7, so nothing is queued.
        return false;
    }

    public boolean hasMustSendCommands() {
        return (mustSendQueue != null) && (mustSendQueue.size() > 0);
    }

    public boolean isInBindQueue(BaseCommand baseCommand) {
        return bindQueue.contains(baseCommand);
    }
}
