/*
 * Maps each push-message URL to a notification id and a set of message ids, and lets lookups be
 * made by Uri through its string form. The first put for a URL fixes its notification id; later
 * puts only add message ids. A message id that is not a valid long registers the URL without an
 * id. Entries with no message ids count as unimportant notifications. The single instance is
 * created on the first getInstance call.
 */
package com.lorvalix.ezagriculture.discern.data.cache;

import android.net.Uri;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MessageCache {

    /**
     * Per-URL record: a fixed notification id plus the message ids gathered for that URL.
     */
    static class MsgInner {
        final int notifyId;
        final Set<Long> messageIds = new HashSet<>();

        MsgInner(int notifyId) {
            this.notifyId = notifyId;
        }

        void pushMessageId(Long messageId) {
            MessageCache.MsgInner.this.messageIds.add(messageId);
        }

    }

    //推送消息地址与通知栏id、消息id的对应表
    private Map<String, MsgInner> msgMap = new HashMap<>();

    /**
     * For example, "123" is added as message id 123, while "abc" only registers the URL, so its
     * entry can end up with an empty set.
     */
    public void putMessage(String url, int notifyId, String messageId) {
        long id;
        try {
            id = Long.parseLong(messageId);
        } catch (NumberFormatException ignored) {
            putMessage(url, notifyId);
            return;
        }
        putMessage(url, notifyId, Long.valueOf(id));
    }

    public void putMessage(String url, int notifyId, Long messageId) {
        MsgInner inner = putMessage(url, notifyId);
        inner.pushMessageId(messageId);
    }

    /**
     * Get-or-create: an existing entry keeps its original notifyId even if a different one is
     * passed now.
     */
    private MsgInner putMessage(String url, int notifyId) {
        MsgInner inner = msgMap.get(url);
        if (inner == null) {
            inner = new MsgInner(notifyId);
            msgMap.put(url, inner);
        }
        return inner;
    }

    private MessageCache() {
    }


    /**
     * -1 means no Uri was given or the URL was never registered.
     */
    public int getNotifyId(Uri uri) {
        if (uri == null) {
            return -1;
        }
        return getNotifyId(uri.toString());
    }

    public int getNotifyId(String url) {
        MsgInner inner = msgMap.get(url);
        if (inner == null) {
            return -1;
        } else {
            return inner.notifyId;
        }
    }

    /**
     * Returns the live set held by the entry, or null when the Uri is null or the URL is unknown.
     */
    public Set<Long> getMessageIds(Uri uri) {
        if (uri != null) {
            return getMessageIds(uri.toString());
        }
        return null;
    }

    public Set<Long> getMessageIds(String url) {
        MsgInner inner = msgMap.get(url);
        if (inner == null) {
            return null;
        } else {
            return inner.messageIds;
        }
    }

    /**
     * For example, entries A (notify 1, ids {5}) and B (notify 2, no ids) give {2}.
     */
    public Set<Integer> getUnimportantNotificationId() {
        Set<Integer> noticationIds = new HashSet<Integer>();
        for (MsgInner inner : msgMap.values()) {
            if (inner.messageIds.isEmpty()) {
                noticationIds.add(inner.notifyId);
            }
        }
        return noticationIds;
    }

    private static MessageCache instance;

    public static MessageCache getInstance() {
        if (instance == null) {
            instance = new MessageCache();
        }
        return instance;
    }

}
