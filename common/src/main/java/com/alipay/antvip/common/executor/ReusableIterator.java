/*
 * Iterator that can be reset to its start with rewind, so the same instance can make another pass.
 */
package com.alipay.antvip.common.executor;

import java.util.Iterator;

/**
 * 可重用，可复位的迭代器接口
 * 
 * 
 */
public interface ReusableIterator<E> extends Iterator<E> {

    void rewind();

}
