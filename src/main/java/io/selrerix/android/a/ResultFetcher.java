/*
 * Runs one fetch of the input given at construction, meant for another thread; getResult is
 * synchronized, returns null until the fetch finishes, and stays null if it throws.
 */
package io.selrerix.android.a;

final class ResultFetcher implements Runnable
{
    private String result = null;
    private String input = null;
    public ResultFetcher(String in)
    {
        input = in;
    }

    private synchronized void setResult(String result)
    {
        this.result = result;
    }

    public final synchronized String getResult()
    {
        return result;
    }

    @Override
    public final void run()
    {
        try
        {
            setResult(SelrerixClient.fetch(input));
        }
        catch (Exception e)
        {
        }
    }
}
