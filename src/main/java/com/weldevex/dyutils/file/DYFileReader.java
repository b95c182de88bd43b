package com.weldevex.dyutils.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.Reader;
import java.nio.charset.Charset;

/** Reading files utilities */
public class DYFileReader {

    /**
     * Reads back an object written by DYFileWriter.serializeToFile
     * @return the object, or null if there is no such file
     */
    public static Object deserializeObjectFromFile(File file) throws IOException, ClassNotFoundException {
        if (file == null || !file.exists()) {
            return null;
        }
        ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file));
        try {
            return ois.readObject();
        } finally {
            ois.close();
        }
    }

    /** @return the whole content of a text file */
    public static String getStringFromFile(File file) throws IOException {
        StringBuilder sb = new StringBuilder();
        Reader reader = new InputStreamReader(new FileInputStream(file), Charset.forName("UTF-8"));
        try {
            char[] buffer = new char[4096];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, read);
            }
        } finally {
            reader.close();
        }
        return sb.toString();
    }
}
