/*
 * Pairs a slice's id with its integer position index.
 */
package model.config;

public class SliceInfo {
    public String sliceId;
    public int sliceIndex;

    public SliceInfo(String sliceId, int sliceIndex) {
        this.sliceId = sliceId;
        this.sliceIndex = sliceIndex;
    }
}
