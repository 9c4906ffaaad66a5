// Stand-in for the Tencent IM SDK's legacy TIMMessage: only named as a listener parameter type here.
package com.tencent.imsdk;

/**
 * This stub is empty. The SDK's class carries a message's sender and elements.
 */
public class TIMMessage {
}
