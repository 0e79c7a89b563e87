/*
 * Stateless singleton sequence with no elements, so taking or dropping returns the same instance
 * and it can be iterated any number of times.
 */
package app.iter;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

/**
 * 一个空的、可重复使用的{@link Sequence}。
 */
public final class EmptySequence implements Sequence, SequenceView {

    @NotNull
    public static final EmptySequence INSTANCE = new EmptySequence();

    /**
     * Any count returns INSTANCE, zero or negative included; no range check is made.
     */
    @Override
    public final Sequence takeSequence(int count) {
        return INSTANCE;
    }

    @Override
    public final Sequence dropSequence(int count) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        // Every call returns the same shared EmptyIterator.
        return EmptyIterator.INSTANCE;
    }
}
