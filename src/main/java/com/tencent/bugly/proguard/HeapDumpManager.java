/*
 * Picks a heap dumper by checking ForkJvmHeapDumper first and HprofHeapDumper second. getDumper
 * returns the first available one, and otherwise returns a new HprofHeapDumper without checking
 * it.
 */
package com.tencent.bugly.proguard;

import com.tencent.bugly.common.heapdump.ForkJvmHeapDumper;
import com.tencent.bugly.common.heapdump.HprofHeapDumper;

public class HeapDumpManager {

  public static final HeapDumper[] DUMPERS = {
    new ForkJvmHeapDumper(),
    new HprofHeapDumper()
  };

  public static HeapDumper getDumper() {
    for (HeapDumper dumper : DUMPERS) {
      if (dumper.isAvailable()) {
        return dumper;
      }
    }

    //fall back to HprofHeapDumper when no dumper is available
    return new HprofHeapDumper();
  }

  public static boolean isAvailable() {
    // On ART only ForkJvmHeapDumper counts, so isAvailable can return false even when getDumper
    // would still hand back a dumper.
    if (RuntimeEnv.isArt()) {
      //on ART only ForkJvmHeapDumper is checked
      return DUMPERS[0].isAvailable();
    }
    for (HeapDumper dumper : DUMPERS) {
      if (dumper.isAvailable()) {
        return true;
      }
    }
    return false;
  }
}
