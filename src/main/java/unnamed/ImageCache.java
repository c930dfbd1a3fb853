/*
 * Keeps an image array with parallel captions, plus title and label arrays and a count, which are
 * read and set through static accessors; clear releases the images.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Holds a set of images and their text data.
 */
final class ImageCache
{

    private String titles[];
    private String labels[];
    private String captions[];
    private int count;
    String prefix;
    String path;
    String text;
    int index;
    Image images[];
    DialogState entry;

    /**
     * The host argument is unused; images start null and index starts at -1.
     */
    ImageCache(Host _pHost)
    {
        images = null;
        index = -1;
    }

    /**
     * Empties text even when there are no images. Otherwise it blanks each caption alongside its
     * image, so captions must be at least as long as images, then drops the array and requests
     * garbage collection.
     */
    public final void clear()
    {
        text = "";
        if(images == null)
            return;
        for(int i = 0; i < images.length; i++)
        {
            images[i] = null;
            captions[i] = "";
        }

        images = null;
        System.gc();
    }

    static String[] getTitles(ImageCache cache)
    {
        return cache.titles;
    }

    static int getCount(ImageCache cache)
    {
        return cache.count;
    }

    static String[] getLabels(ImageCache cache)
    {
        return cache.labels;
    }

    static String[] setTitles(ImageCache cache, String titles[])
    {
        return cache.titles = titles;
    }

    static String[] setLabels(ImageCache cache, String labels[])
    {
        return cache.labels = labels;
    }

    static int setCount(ImageCache cache, int newCount)
    {
        return cache.count = newCount;
    }

    static String[] getCaptions(ImageCache cache)
    {
        return cache.captions;
    }

    static String[] setCaptions(ImageCache cache, String captions[])
    {
        return cache.captions = captions;
    }
}
