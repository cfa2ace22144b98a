/*
 * Forwards the d1.c_2 binding calls either to a wrapped SQLiteProgram or, when kind is 0, into a
 * list of argument values indexed from 1. The constructor sets kind to 1, so its instances bind
 * straight onto the program.
 */
package app.tasks;

import android.database.sqlite.SQLiteProgram;

import java.util.List;

public class SQLiteProgramWrapper implements d1.c_2 {
    public Object target;
    public final int kind;

    public SQLiteProgramWrapper(SQLiteProgram program) {
        this.kind = 1;
        this.target = program;
    }

    @Override
    public void U(int index, long value) {
        // Kind 0 treats target as a List<Object>, and any other kind treats it as the
        // SQLiteProgram.
        switch (this.kind) {
        case 0:
            this.bindValue(index, value);
            break;
        default:
            ((SQLiteProgram)this.target).bindLong(index, value);
            break;
        } // switch
    }

    @Override
    public void c0(int index, byte[] value) {
        switch (this.kind) {
        case 0:
            this.bindValue(index, value);
            break;
        default:
            ((SQLiteProgram)this.target).bindBlob(index, value);
            break;
        } // switch
    }

    @Override
    public void close() {
        // With kind 0 there is no program to release, so close does nothing.
        switch (this.kind) {
        case 0:
            break;
        default:
            ((SQLiteProgram)this.target).close();
            break;
        } // switch
    }

    @Override
    public void n(int index, String value) {
        switch (this.kind) {
        case 0:
            this.bindValue(index, value);
            break;
        default:
            ((SQLiteProgram)this.target).bindString(index, value);
            break;
        } // switch
    }

    @Override
    public void x(int index) {
        switch (this.kind) {
        case 0:
            // Null is stored here, which is the same value used to pad unfilled positions.
            this.bindValue(index, null);
            break;
        default:
            ((SQLiteProgram)this.target).bindNull(index);
            break;
        } // switch
    }

    @Override
    public void z(int index, double value) {
        switch (this.kind) {
        case 0:
            this.bindValue(index, value);
            break;
        default:
            ((SQLiteProgram)this.target).bindDouble(index, value);
            break;
        } // switch
    }

    // Stores the value at the 1-based index, growing the list with nulls as needed
    public void bindValue(int i, Object obj) {
            // For example, index 3 on an empty list decrements i to 2, pads sizes 0, 1 and 2 with
            // nulls, then sets position 2. Index 0 gives -1, and set then throws.
            if (--i >= ((List<Object>)this.target).size()) {
                for (int size = ((List<Object>)this.target).size(); size <= i; ++size) {
                    ((List<Object>)this.target).add(null);
                }
            }
            ((List<Object>)this.target).set(i, obj);
    }
}
