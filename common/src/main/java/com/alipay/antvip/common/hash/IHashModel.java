/*
 * Supplies the host name that seeds the ring keys and the weight that sets how many ring points
 * the server gets.
 */
package com.alipay.antvip.common.hash;

/**
 * 一致性Hash算法 Model
 * 
 * 
 */
public interface IHashModel {

    String getHost();

    int getWeight();

}
