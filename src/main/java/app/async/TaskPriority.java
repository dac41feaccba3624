package app.async;

/**
 * 设置了不同的优先级
 * 来调整运行时候的顺序
 */

public interface TaskPriority {

    /**最低**/
    int PRIORITY_LOWEST = 0;

    /**低**/
    int PRIORITY_LOW = 1;

    /**中**/
    int PRIORITY_NORMAL = 2;

    /**高**/
    int PRIORITY_HIGH = 3;

    /**最高**/
    int PRIORITY_HIGHEST = 4;

}
