package app.iter;

import kotlin.sequences.Sequence;

/**
 * 可截取与跳过元素的序列。
 */
public interface SequenceView extends Sequence {
    /**
     * 从前面截取序列中的多个元素。
     *
     * @param count 元素数。
     */
    Sequence takeSequence(int count);

    /**
     * 跳过序列中最前面的几个元素，并返回其余的元素。
     *
     * @param count 要跳过的元素数。
     */
    Sequence dropSequence(int count);
}
