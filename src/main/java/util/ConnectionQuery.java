package util;

/**
 * 查询连接状态
 */
public interface ConnectionQuery {

    boolean isConnected();
}
