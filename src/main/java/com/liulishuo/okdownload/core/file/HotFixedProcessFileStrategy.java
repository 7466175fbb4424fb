package com.liulishuo.okdownload.core.file;

import android.os.StatFs;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.breakpoint.DownloadStore;
import com.liulishuo.okdownload.core.exception.PreAllocateException;

import java.io.File;

/**
 * The library's file strategy with one fix: before pre-allocating, okdownload reads the free space
 * from StatFs, which reports none or too little on some storages (emulated and FUSE-backed ones),
 * so every task there fails with PRE_ALLOCATE_FAILED. The check here asks the folder the file goes
 * to for its usable space instead, and falls back to StatFs only when that folder is missing.
 * Placed in okdownload's package because the check it replaces is package-private.
 */
public class HotFixedProcessFileStrategy extends ProcessFileStrategy {

   @NonNull
   @Override
   public MultiPointOutputStream createProcessStream(@NonNull DownloadTask task, @NonNull BreakpointInfo info,
                                                     @NonNull DownloadStore store) {
      return new FreeSpaceOutputStream(task, info, store);
   }

   static class FreeSpaceOutputStream extends MultiPointOutputStream {
      private final DownloadTask task;

      FreeSpaceOutputStream(@NonNull DownloadTask task, @NonNull BreakpointInfo info, @NonNull DownloadStore store) {
         super(task, info, store);
         this.task = task;
      }

      @Override
      void inspectFreeSpace(StatFs statFs, long requireSpace) throws PreAllocateException {
         File file = task.getFile();
         File dir = file == null ? null : file.getParentFile();
         long freeSpace = dir != null && dir.isDirectory() ? dir.getUsableSpace() : Util.getFreeSpaceBytes(statFs);
         if (freeSpace < requireSpace) {
            throw new PreAllocateException(requireSpace, freeSpace);
         }
      }
   }
}
