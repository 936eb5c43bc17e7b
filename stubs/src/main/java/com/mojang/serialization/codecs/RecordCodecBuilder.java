// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Builds a record's codec from the codecs of its fields (one to five).
 */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;

    private RecordCodecBuilder(MapCodec<F> codec) {
        this.codec = codec;
    }

    /** The getter is only for encoding, which the stand-in does not do. */
    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(codec);
    }

    /**
     * Decoding fails by an exception from the first field codec that throws, whereas
     * DataFixerUpper reports failures through a DataResult.
     */
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec;
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    /**
     * DataFixerUpper's group goes up to sixteen fields, so a record with more than five fields has
     * no builder here.
     */
    public static final class Instance<O> {
        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> t1) {
            return new P1<>(t1);
        }

        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
            return new P2<>(t1, t2);
        }

        public <T1, T2, T3> P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                                                    RecordCodecBuilder<O, T3> t3) {
            return new P3<>(t1, t2, t3);
        }

        public <T1, T2, T3, T4> P4<O, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                                                            RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4) {
            return new P4<>(t1, t2, t3, t4);
        }

        public <T1, T2, T3, T4, T5> P5<O, T1, T2, T3, T4, T5> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                                                                    RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4,
                                                                    RecordCodecBuilder<O, T5> t5) {
            return new P5<>(t1, t2, t3, t4, t5);
        }
    }

    public interface Function3<T1, T2, T3, R> {
        R apply(T1 t1, T2 t2, T3 t3);
    }

    public interface Function4<T1, T2, T3, T4, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4);
    }

    public interface Function5<T1, T2, T3, T4, T5, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5);
    }

    public record P1<O, T1>(RecordCodecBuilder<O, T1> t1) {
        /**
         * The instance argument is ignored here; in DataFixerUpper it carries the applicative that
         * combines the field results.
         */
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<T1, O> function) {
            return new RecordCodecBuilder<>(json -> function.apply(t1.codec.decode(json)));
        }
    }

    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<T1, T2, O> function) {
            return new RecordCodecBuilder<>(json -> function.apply(t1.codec.decode(json), t2.codec.decode(json)));
        }
    }

    public record P3<O, T1, T2, T3>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<T1, T2, T3, O> function) {
            return new RecordCodecBuilder<>(json -> function.apply(t1.codec.decode(json), t2.codec.decode(json),
                    t3.codec.decode(json)));
        }
    }

    public record P4<O, T1, T2, T3, T4>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                                        RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function4<T1, T2, T3, T4, O> function) {
            return new RecordCodecBuilder<>(json -> function.apply(t1.codec.decode(json), t2.codec.decode(json),
                    t3.codec.decode(json), t4.codec.decode(json)));
        }
    }

    public record P5<O, T1, T2, T3, T4, T5>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                                            RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4,
                                            RecordCodecBuilder<O, T5> t5) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function5<T1, T2, T3, T4, T5, O> function) {
            return new RecordCodecBuilder<>(json -> function.apply(t1.codec.decode(json), t2.codec.decode(json),
                    t3.codec.decode(json), t4.codec.decode(json), t5.codec.decode(json)));
        }
    }
}
