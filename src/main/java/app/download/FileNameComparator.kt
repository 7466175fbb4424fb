package app.download

import java.io.File
import java.util.Locale

/**
 * Orders files by lower-cased name, character by character; a name that is a prefix
 * of the other sorts after it.
 */
class FileNameComparator : Comparator<File> {
    companion object{
        val instance = FileNameComparator()
    }
    /**
     * Compares char codes after lowercasing in the default locale: "Music" vs "docs" returns 'm' -
     * 'd' = 9.
     */
    override fun compare(f0: File, f1: File): Int {
        val f0s = f0.name.lowercase(Locale.getDefault())
        val f1s = f1.name.lowercase(Locale.getDefault())

        for (i in f0s.indices) {
            if (f1s.length <= i)
                return -1
            val r = f0s[i].minus(f1s[i])
            if (r != 0)
                return r
        }
        return if (f0s.length == f1s.length) 0 else 1
    }

}
