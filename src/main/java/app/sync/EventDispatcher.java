/*
 * Fans out notifications to four registries of task entries, keyed by request key, session, user
 * and chat. Each notify method walks one registry and submits one task per entry. The task runs on
 * the entry's own executor when it has one and on the dispatcher's shared executor otherwise, so
 * tasks for different entries may run concurrently and in any order. clear empties all four
 * registries at once, whatever executor their tasks went to.
 */
package app.sync;

import app.core.Chat;
import app.core.Request;
import app.core.RequestKey;
import app.core.Session;
import app.core.User;

import app.core.model.Event;
import app.core.model.SettingsStore;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class EventDispatcher {
    /**
     * One entry per request key; putting an equal key again replaces the earlier entry, so each
     * key gets at most one task per notification.
     */
    private Map<RequestKey, RequestTaskEntry> requestTasks = new HashMap<>();
    private Map<Session, SessionTaskEntry> sessionTasks = new HashMap<>();
    private Map<User, UserTaskEntry> userTasks = new HashMap<>();
    private Map<Chat, ChatTaskEntry> chatTasks = new HashMap<>();
    /**
     * Fallback for every entry without its own executor; all tasks from such entries are submitted
     * here.
     */
    private final Executor executor;

    public EventDispatcher(@g4.a_2 Executor executor) {
        this.executor = executor;
    }

    /**
     * Every task captures the same settings and event objects, so all request entries see the
     * identical event instance.
     */
    public void notifyRequests(SettingsStore settingsStore,Event event) {
        for (RequestTaskEntry requestTask : requestTasks.values()) {
            requestTask.resolveExecutor(executor).execute(() -> dispatchRequestTask(requestTask,settingsStore,event));
        }
    }

    public void notifySessions(SettingsStore settingsStore) {
        for (SessionTaskEntry task : sessionTasks.values()) {
            task.resolveExecutor(executor).execute(() -> dispatchSessionTask(task,settingsStore));
        }
    }

    public void notifyUsers(SettingsStore settingsStore,Request.Outcome outcome) {
        for (UserTaskEntry task : userTasks.values()) {
            task.resolveExecutor(executor).execute(() -> dispatchUserTask(task,settingsStore,outcome));
        }
    }

    public void notifyChats(SettingsStore settingsStore) {
        for (ChatTaskEntry task : chatTasks.values()) {
            task.resolveExecutor(executor).execute(() -> dispatchChatTask(task,settingsStore));
        }
    }


    private static void dispatchUserTask(UserTaskEntry entry,SettingsStore settings, Request.Outcome outcome) {
        entry.getUser();
        // always ends in a NullPointerException
        throw null;
    }

    private static void dispatchChatTask(ChatTaskEntry entry,SettingsStore settings) {
        entry.getChat();
        // always ends in a NullPointerException
        throw null;
    }

    private static void dispatchRequestTask(RequestTaskEntry entry,SettingsStore settings, Event event) {
        entry.getRequest();
        // always ends in a NullPointerException
        throw null;
    }

    private static void dispatchSessionTask(SessionTaskEntry entry,SettingsStore settings) {
        entry.getSession();
        // always ends in a NullPointerException
        throw null;
    }


    private abstract static class ExecutorEntry<T> {

        private Executor executorOverride;


        /**
         * An override set on the entry wins; a null override falls back to the executor passed in,
         * which the notify methods supply as the dispatcher's shared one.
         */
        public Executor resolveExecutor(Executor defaultExecutor) {
            return executorOverride == null ? defaultExecutor : executorOverride;
        }
    }

    private static class UserTaskEntry extends ExecutorEntry<User> {
        public User getUser(){
            return null;
        }
    }

    private static class ChatTaskEntry extends ExecutorEntry<Chat> {
        public Chat getChat(){
            return null;
        }
    }

    private static class RequestTaskEntry extends ExecutorEntry<RequestKey> {
        public RequestKey getRequest(){
            return null;
        }
    }

    private static class SessionTaskEntry extends ExecutorEntry<Session> {
        public Session getSession(){
            return null;
        }
    }


    /**
     * Drops every registered entry; tasks already handed to an executor are not cancelled and
     * still run.
     */
    public void clear() {
        requestTasks.clear();
        chatTasks.clear();
        userTasks.clear();
        sessionTasks.clear();
    }
}
