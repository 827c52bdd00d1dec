package lib.layout;

/**
 * Anything that reports a size; StringHelper.totalWithOffsets adds offsets to it.
 */
public interface SizeProvider {
    int getSize();
}
