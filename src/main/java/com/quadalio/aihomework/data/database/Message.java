package com.quadalio.aihomework.data.database;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.io.File;
import java.io.Serializable;

/**
 * One chat message as stored in the {@code messages} table; the columns follow MessageDao_Impl's
 * lists. Status -1 marks an expired message, and a markTimestamp above 0 a message the user marked.
 */
@Entity(tableName = "messages")
@TypeConverters({MessageContentConverter.class, ChaseContentConverter.class})
public class Message implements Serializable {
    // 消息本地ID
    @PrimaryKey
    public String localId;
    public String svrId;
    public int status;
    public int type;
    public MessageContent content;
    public int category;
    public int praise;
    public String sender;
    public String receiver;
    public int ban;
    public long timestamp;
    public int segment;
    public int error;
    public int renderFinished;
    // 消息标记时间戳
    public long markTimestamp;
    // 追问串
    public ChaseContent chase;
    public String ocrId;
    public String transTo;
    // 是否是我发送的
    public int isMine;
    // the chat scene the page shows the message in (not stored)
    @Ignore
    public int sceneId;
    // where the ask came from (camera, album, float capture ...; not stored)
    @Ignore
    public int askContentFrom;

    public Message(String localId, String svrId, int status, int type, MessageContent content,
                   int category, int praise, String sender, String receiver, int ban,
                   long timestamp, int segment, int error, int renderFinished, long markTimestamp,
                   ChaseContent chase, String ocrId, String transTo, int isMine) {
        this.localId = localId;
        this.svrId = svrId;
        this.status = status;
        this.type = type;
        this.content = content;
        this.category = category;
        this.praise = praise;
        this.sender = sender;
        this.receiver = receiver;
        this.ban = ban;
        this.timestamp = timestamp;
        this.segment = segment;
        this.error = error;
        this.renderFinished = renderFinished;
        this.markTimestamp = markTimestamp;
        this.chase = chase;
        this.ocrId = ocrId;
        this.transTo = transTo;
        this.isMine = isMine;
    }

    /** The message as the chat page reads it: its fields as JSON. */
    @Override
    public String toString() {
        return app.core.ServiceLocator.gson().toJson(this);
    }

    /** Deletes the local photo file this message shows, once the message is removed. */
    public void clearCache() {
        if (content instanceof MessageContent.ImageMessageContent) {
            String localUrl = ((MessageContent.ImageMessageContent) content).getLocalUrl();
            if (!localUrl.trim().isEmpty()) {
                new File(localUrl.replaceFirst("^file://", "")).delete();
            }
        }
    }

    /** A copy of [m] with the same fields, whose content may be replaced without touching [m]. */
    public static Message clone(Message m) {
        Message copy = new Message(m.localId, m.svrId, m.status, m.type, m.content, m.category, m.praise, m.sender, m.receiver, m.ban,
                m.timestamp, m.segment, m.error, m.renderFinished, m.markTimestamp, m.chase, m.ocrId, m.transTo, m.isMine);
        copy.sceneId = m.sceneId;
        return copy;
    }

    /**
     * A message made by the app itself (welcome texts, cards, a summary's ask and answer), with a
     * new local id and the current time: [sender] and [receiver] are the user id and the scene
     * for an ask, the other way round for an answer.
     */
    public static Message newInstance(int type, MessageContent content, int category, String sender, String receiver,
                                      int status, int renderFinished, int segment) {
        return newInstance(type, content, category, sender, receiver, status, renderFinished, segment, 0, "");
    }

    public static Message newInstance(int type, MessageContent content, int category, String sender, String receiver,
                                      int status, int renderFinished, int segment, int isMine) {
        return newInstance(type, content, category, sender, receiver, status, renderFinished, segment, isMine, "");
    }

    public static Message newInstance(int type, MessageContent content, int category, String sender, String receiver,
                                      int status, int renderFinished, int segment, int isMine, String svrId) {
        return new Message(java.util.UUID.randomUUID().toString(), svrId, status, type, content, category, 0, sender,
                receiver, 0, System.currentTimeMillis(), segment, 0, renderFinished, 0L, new ChaseContent(), "", "", isMine);
    }
}
