/*
 * Stand-in for a sound device, for machines that have none: a Clip that takes the sound's data
 * and keeps its open, running and loop state, with line events to its listeners, and plays
 * nothing. Not part of the game's jar.
 */
package sounddevice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;

public class SilentClip implements Clip {

    private final Line.Info info;
    private final List<LineListener> listeners = new ArrayList<LineListener>();
    private AudioFormat format;
    private byte[] data;
    private boolean open;
    private boolean running;
    private int loopCount;
    private int framePosition;

    SilentClip(Line.Info info) {
        this.info = info;
    }

    public void open(AudioFormat format, byte[] data, int offset, int bufferSize) throws LineUnavailableException {
        if (open) {
            throw new IllegalStateException("already open");
        }
        this.format = format;
        this.data = new byte[bufferSize];
        System.arraycopy(data, offset, this.data, 0, bufferSize);
        framePosition = 0;
        loopCount = 0;
        open = true;
        send(LineEvent.Type.OPEN);
    }

    public void open(AudioInputStream stream) throws LineUnavailableException, IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = stream.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        open(stream.getFormat(), bytes.toByteArray(), 0, bytes.size());
    }

    public void open() throws LineUnavailableException {
        throw new IllegalArgumentException("a Clip opens with its data");
    }

    public void close() {
        if (open) {
            running = false;
            open = false;
            send(LineEvent.Type.CLOSE);
        }
    }

    /**
     * Nothing plays here, so a started clip stays running until stop or close; a real Clip started
     * without looping stops by itself, with a STOP event, when its data runs out.
     */
    public void start() {
        if (open && !running) {
            running = true;
            send(LineEvent.Type.START);
        }
    }

    public void stop() {
        if (running) {
            running = false;
            send(LineEvent.Type.STOP);
        }
    }

    public void loop(int count) {
        if (open) {
            loopCount = count;
            start();
        }
    }

    /** How many more passes loop asked for; LOOP_CONTINUOUSLY while it loops until stopped. */
    public int getLoopCount() {
        return loopCount;
    }

    public void flush() {
    }

    public void drain() {
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isActive() {
        return running;
    }

    public boolean isOpen() {
        return open;
    }

    public int getFrameLength() {
        return open ? data.length / format.getFrameSize() : AudioSystem.NOT_SPECIFIED;
    }

    public long getMicrosecondLength() {
        return open ? (long) (getFrameLength() * 1000000L / format.getFrameRate()) : AudioSystem.NOT_SPECIFIED;
    }

    public void setFramePosition(int frames) {
        framePosition = Math.max(0, Math.min(frames, getFrameLength()));
    }

    public void setMicrosecondPosition(long microseconds) {
        if (open) {
            setFramePosition((int) (microseconds * format.getFrameRate() / 1000000L));
        }
    }

    /**
     * The position never advances here, unlike a playing Clip.
     */
    public int getFramePosition() {
        return framePosition;
    }

    public long getLongFramePosition() {
        return framePosition;
    }

    public long getMicrosecondPosition() {
        return open ? (long) (framePosition * 1000000L / format.getFrameRate()) : 0;
    }

    /**
     * The arguments are ignored here; a real Clip throws IllegalArgumentException for loop points
     * outside its data or an end before the start.
     */
    public void setLoopPoints(int start, int end) {
    }

    public AudioFormat getFormat() {
        return format;
    }

    public int getBufferSize() {
        return open ? data.length : 0;
    }

    public int available() {
        return 0;
    }

    public float getLevel() {
        return AudioSystem.NOT_SPECIFIED;
    }

    public Line.Info getLineInfo() {
        return info;
    }

    public Control[] getControls() {
        return new Control[0];
    }

    public boolean isControlSupported(Control.Type control) {
        return false;
    }

    public Control getControl(Control.Type control) {
        throw new IllegalArgumentException("no controls");
    }

    public void addLineListener(LineListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeLineListener(LineListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private void send(LineEvent.Type type) {
        LineListener[] each;
        synchronized (listeners) {
            each = listeners.toArray(new LineListener[0]);
        }
        for (LineListener listener : each) {
            listener.update(new LineEvent(this, type, framePosition));
        }
    }
}
