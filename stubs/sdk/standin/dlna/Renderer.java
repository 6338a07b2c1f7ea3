// Stand-in for a DLNA media renderer (a TV or TV box on the local network). A renderer is a
// device and is not rebuilt: this plain stand-in lets the app's castScreen classes find one,
// command it (AVTransport: SetAVTransportURI, Play, Pause, Stop; RenderingControl: mute) and get
// its state reports back, as a UPnP event subscription would deliver them. Answers and reports
// come later on the main looper, as a device's replies do. The "network" holds one renderer
// ("客厅的电视") unless plugIn/unplug change it.
package standin.dlna;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Renderer {

    /** The answer to one command: code 0 = done, else a UPnP error code and text. */
    public interface Answer {
        void onAnswer(int code, String msg);
    }

    /** State reports (AVTransport / RenderingControl LastChange); the first one comes on subscribe. */
    public interface Listener {
        void onReport(String transportState, boolean mute, int volume);
    }

    private static final List<Renderer> NETWORK = new ArrayList<>();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    static {
        NETWORK.add(new Renderer("客厅的电视"));
    }

    /** The renderers that answer a search on the network now. */
    public static synchronized List<Renderer> search() {
        return new ArrayList<>(NETWORK);
    }

    public static synchronized void plugIn(Renderer renderer) {
        NETWORK.add(renderer);
    }

    public static synchronized void unplug(Renderer renderer) {
        NETWORK.remove(renderer);
    }

    public final String name;
    private String uri;
    private String title;
    private String state = "NO_MEDIA_PRESENT";
    private boolean mute;
    private int volume = 30;
    private final List<Listener> listeners = new ArrayList<>();

    public Renderer(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public String getUri() {
        return uri;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMute() {
        return mute;
    }

    public void setAVTransportURI(String uri, String title, Answer answer) {
        if (uri == null || !(uri.startsWith("http://") || uri.startsWith("https://"))) {
            answer(answer, 716, "Resource not found");
            return;
        }
        this.uri = uri;
        this.title = title;
        change("STOPPED", answer);
    }

    public void play(Answer answer) {
        if (uri == null) {
            answer(answer, 701, "Transition not available");
        } else {
            change("PLAYING", answer);
        }
    }

    public void pause(Answer answer) {
        if (!"PLAYING".equals(state)) {
            answer(answer, 701, "Transition not available");
        } else {
            change("PAUSED_PLAYBACK", answer);
        }
    }

    public void stop(Answer answer) {
        if (uri == null) {
            answer(answer, 701, "Transition not available");
        } else {
            change("STOPPED", answer);
        }
    }

    public void setMute(boolean mute, Answer answer) {
        this.mute = mute;
        answer(answer, 0, "");
        report();
    }

    public void subscribe(final Listener listener) {
        listeners.add(listener);
        final String s = state;
        final boolean m = mute;
        final int v = volume;
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                listener.onReport(s, m, v);
            }
        });
    }

    public void unsubscribe(Listener listener) {
        listeners.remove(listener);
    }

    private void change(String newState, Answer answer) {
        state = newState;
        answer(answer, 0, "");
        report();
    }

    private void report() {
        final String s = state;
        final boolean m = mute;
        final int v = volume;
        for (final Listener listener : new ArrayList<>(listeners)) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    listener.onReport(s, m, v);
                }
            });
        }
    }

    private static void answer(final Answer answer, final int code, final String msg) {
        if (answer != null) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    answer.onAnswer(code, msg);
                }
            });
        }
    }
}
