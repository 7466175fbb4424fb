// Stand-in for the Tencent cloud ASR SDK (com.tencent.aai): the base of its recognition tasks.
package com.tencent.aai.task.model;

public abstract class AbsTask {
}
