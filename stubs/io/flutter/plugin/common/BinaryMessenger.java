// Stand-in for Flutter's binary messenger. There is no codec and no Dart: values pass as they are,
// and the messenger plays the Dart side itself. A caller can invoke a method on a channel and get
// the handler's answer, listen on an event channel and get what is sent, and read the calls that
// Android made on a channel.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, EventChannel.StreamHandler> streamHandlers = new HashMap<>();
    private final Map<String, List<MethodCall>> callsFromAndroid = new HashMap<>();

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
        streamHandlers.put(channel, handler);
    }

    void send(String channel, MethodCall call) {
        calls(channel).add(call);
    }

    public boolean hasHandler(String channel) {
        return handlers.containsKey(channel);
    }

    /** Dart invokes a method on an Android channel; the reply holds what the handler answered. */
    public Reply invokeMethod(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            // An exception from the handler reaches the caller here, whereas Flutter's method
            // channel catches it and answers with an error.
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
        return reply;
    }

    /** Dart listens on an event channel; the list fills with what Android sends. */
    public List<Object> listen(String channel) {
        List<Object> events = new ArrayList<>();
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler != null) {
            // Events after endOfStream are still added here, while Flutter drops them.
            handler.onListen(null, new EventChannel.EventSink() {
                @Override
                public void success(Object event) {
                    events.add(event);
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    events.add("error " + errorCode + ": " + errorMessage);
                }

                @Override
                public void endOfStream() {
                }
            });
        }
        return events;
    }

    /** The calls Android made on a channel with invokeMethod, oldest first. */
    public List<MethodCall> calls(String channel) {
        return callsFromAndroid.computeIfAbsent(channel, name -> new ArrayList<>());
    }

    public static class Reply implements MethodChannel.Result {
        public boolean answered;
        public Object value;

        /**
         * A second answer overwrites the first here, unlike Flutter, which throws
         * IllegalStateException when a reply is submitted twice.
         */
        @Override
        public void success(Object result) {
            answered = true;
            value = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            answered = true;
            value = "error " + errorCode + ": " + errorMessage;
        }

        @Override
        public void notImplemented() {
            answered = true;
            value = "not implemented";
        }

        @Override
        public String toString() {
            return answered ? String.valueOf(value) : "no answer";
        }
    }
}
