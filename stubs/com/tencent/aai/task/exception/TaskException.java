// Stand-in for the Tencent cloud ASR SDK (com.tencent.aai): a task error of a given kind.
package com.tencent.aai.task.exception;

public class TaskException extends Exception {
    private final TaskExceptionType type;

    public TaskException(TaskExceptionType type) {
        super(type.message);
        this.type = type;
    }

    public int getCode() {
        return type.code;
    }
}
