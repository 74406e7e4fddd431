/*
 * Task with no input or result whose run may throw checked exceptions.
 */
package functional;

public interface Action
{
    void run() throws Exception;
}
