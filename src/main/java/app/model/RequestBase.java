/*
 * Stamps each request at construction with a type, the current time in whole seconds, a random
 * seed and a request id taken from a random UUID's hash.
 */
package app.model;

import java.util.Random;
import java.util.UUID;

public abstract class RequestBase {

    public int type;

    public long timestamp;

    public int randomSeed;

    public int requestId;

    public RequestBase(int type) {
        this.type = type;
        this.timestamp = System.currentTimeMillis() / 1000;
        // The Random is seeded with the current millisecond, so two requests made in the same
        // millisecond get the same seed.
        this.randomSeed = Math.abs(new Random(System.currentTimeMillis()).nextInt());
        this.requestId = UUID.randomUUID().hashCode();
    }
}
