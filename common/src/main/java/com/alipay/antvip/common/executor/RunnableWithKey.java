package com.alipay.antvip.common.executor;

/**
 * 具有特定键的可执行类
 * 
 * 
 */
public interface RunnableWithKey extends Runnable {

    /**
     * 获得这个可执行类键对象
     *
     * @return 键对象
     */
    Object key();

}
