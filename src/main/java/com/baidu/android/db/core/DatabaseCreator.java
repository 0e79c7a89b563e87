/*
 * Builds SQLite schema statements from TableSchema classes by reflection, and migrates existing
 * tables to match them. Each supported declared field becomes a column. Its SQL type comes from
 * resolveSQLType and its constraints from the field annotations declared here, ordered by
 * COLUMN_PRIORITY so the generated text is stable. createTable runs the generated statements one
 * by one. upgradeTable reads the stored CREATE statement from sqlite_master and parses the old and
 * new definitions with extractColumDefFromSQL. It then appends columns, copies data through a
 * temporary table, or throws.
 */
package com.baidu.android.db.core;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import app.appinfo.AppGlobals;

import app.log.Logger2;

public class DatabaseCreator {
    private static final String COLUMN_TYPE_BLOB = "BLOB";
    private static final String COLUMN_TYPE_INTEGER = "INTEGER";
    private static final String COLUMN_TYPE_REAL = "REAL";
    private static final String COLUMN_TYPE_TEXT = "TEXT";
    /**
     * Annotation types in the order their keywords are written into a column definition; filled in
     * the static block below.
     */
    private static final ArrayList<Type> COLUMN_PRIORITY;
    private static final Logger2 log;
    /**
     * Appended to the table name to name the copy table that doTransformData fills and then
     * renames.
     */
    private static final String TMP_SUFFIX = "_tmp";

    /**
     * Gives a column a DEFAULT clause. generateDefault reads only the element matching the field's
     * Java type, so for an int field only intValue matters and the other elements are ignored.
     */
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface Default {
        String stringValue() default "";

        boolean booleanValue() default false;

        byte byteValue() default 0;

        short shortValue() default 0;

        int intValue() default 0;

        long longValue() default 0;

        float floatValue() default 0.0f;

        double doubleValue() default 0.0f;
    }

    /**
     * Adds UNIQUE to the column; a newly added field carrying it keeps upgradeTable off its ALTER
     * TABLE path.
     */
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface Unique {
    }

    /**
     * Adds NOT NULL; for upgradeTable to append such a field with ALTER TABLE, the field must also
     * carry Default.
     */
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface NotNull {
    }

    /**
     * Fields sharing one index name are joined into a single CREATE INDEX over those columns, in
     * field-name order.
     */
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface Index {
        String value();
    }

    /**
     * With autoIncrement true the column gets an inline PRIMARY KEY AUTOINCREMENT. With false the
     * field name joins a table-level PRIMARY KEY clause, so several such fields form a composite
     * key.
     */
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface PrimaryKey {
        boolean autoIncrement();
    }

    /**
     * Schema version of a table class; DatabaseManager.init compares it with the version stored in
     * MasterTable to decide between create, upgrade or nothing.
     */
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.TYPE})
    public @interface Version {
        int value();
    }

    /**
     * Executes each non-blank statement of the generated script separately, splitting on ';'. A
     * null str uses the class's simple name as the table name. On SQLException the database is
     * closed and the exception is not rethrown.
     */
    public static void createTable(SQLiteDatabase database, Class<? extends TableSchema> cls, String str) {
        try {
            for (String statement : generateCreateTableSQL(cls, str).split(";")) {
                if (!TextUtils.isEmpty(statement.trim())) {
                    database.execSQL(statement);
                }
            }
        } catch (SQLException e) {
            database.close();
        }
    }

    /**
     * Copies the surviving columns into a freshly created table and swaps it in for the old one.
     * fieldsList is narrowed in place to the names present in both lists; for example, old a,b,c
     * and new a,b give INSERT INTO Foo_tmp(a,b) select a,b from Foo. The drop must come before the
     * rename because the copy takes over the freed name.
     */
    private static void doTransformData(SQLiteDatabase database, Class<? extends TableSchema> clazz, ArrayList<String> fieldsList, ArrayList<String> newFieldsList) {
        String tableName = clazz.getSimpleName();
        fieldsList.retainAll(newFieldsList);
        createTable(database, clazz, tableName + TMP_SUFFIX);
        database.execSQL("INSERT INTO " + tableName + "_tmp" + "(" + TextUtils.join(",", fieldsList) + ") select " + TextUtils.join(",", fieldsList) + " from " + tableName);
        database.execSQL("DROP TABLE " + tableName);
        database.execSQL("ALTER TABLE " + tableName + TMP_SUFFIX + " RENAME TO " + tableName);
    }

    /**
     * Parses a CREATE TABLE statement into {column name, rest of definition} pairs. For CREATE
     * TABLE if not exists Foo(a INTEGER NOT NULL,b TEXT, PRIMARY KEY (a)), the text between the
     * first '(' and the last ')' loses its trailing PRIMARY KEY clause. That leaves {a, INTEGER
     * NOT NULL} and {b, TEXT}. Each piece must contain a space between name and type.
     */
    private static ArrayList<String[]> extractColumDefFromSQL(String sql) {
        sql = sql.substring(sql.indexOf("(") + 1, sql.lastIndexOf(")"));
        sql = sql.replaceAll(",\\s*PRIMARY KEY\\s*(.*)", "");
        ArrayList<String[]> list = new ArrayList<>();
        for (String str : sql.split(",")) {
            str = str.trim();
            list.add(new String[]{str.substring(0, str.indexOf(" ")).trim(), str.substring(str.indexOf(" ")).trim()});
        }
        return list;
    }

    /**
     * Returns the CREATE TABLE statement followed by one CREATE INDEX statement per index name,
     * each ending in ';'. A null tableName falls back to the class's simple name.
     */
    private static String generateCreateTableSQL(Class<? extends TableSchema> clazz, String tableName) {
        final ArrayList<String> pkList = new ArrayList<>();
        final HashMap<String, ArrayList<String>> indexMap = new HashMap<>();
        StringBuilder sql = new StringBuilder("CREATE TABLE if not exists ");
        if (tableName == null) {
            tableName = clazz.getSimpleName();
        }
        sql.append(tableName);
        sql.append("(");
        Field[] fields = clazz.getDeclaredFields();
        // getDeclaredFields has no guaranteed order, so fields are sorted by name. This keeps the
        // column order, and so the statement text, the same on every run, which matters because
        // upgradeTable compares these texts.
        Arrays.sort(fields, new Comparator<Field>() {
            @Override
            public int compare(Field field, Field newField) {
                return field.getName().compareTo(newField.getName());
            }
        });
        for (Field field : fields) {
            StringBuilder columnDef = new StringBuilder();
            String fieldName = field.getName();
            String sqlType = resolveSQLType(field.getType());
            // Unsupported field types are skipped without a column unless AppGlobals.isQaOrDebug() returns true.
            if (sqlType == null) {
                if (AppGlobals.isQaOrDebug()) {
                    throw new RuntimeException(String.format("unsupported field: %s with type: %s", new Object[]{field.getName(), field.getType().getName()}));
                }
            } else {
                columnDef.append(fieldName);
                columnDef.append(" ");
                columnDef.append(sqlType);
                Annotation[] annotations = field.getDeclaredAnnotations();
                // Annotations not in COLUMN_PRIORITY, such as Index, get -1 and sort first. The
                // rest follow in PrimaryKey, Unique, NotNull, Default order, so a column reads
                // name TEXT UNIQUE NOT NULL DEFAULT 'x' whatever order the annotations were
                // declared in.
                Arrays.sort(annotations, new Comparator<Annotation>() {
                    @Override
                    public int compare(Annotation annotation, Annotation newAnnotation) {
                        return DatabaseCreator.getColumnPriority(annotation) - DatabaseCreator.getColumnPriority(newAnnotation);
                    }
                });
                for (Annotation annotation : annotations) {
                    if (annotation instanceof PrimaryKey) {
                        if (((PrimaryKey) annotation).autoIncrement()) {
                            columnDef.append(" PRIMARY KEY AUTOINCREMENT");
                        } else {
                            // Non-autoincrement keys are collected here and written after all
                            // columns as one table constraint.
                            pkList.add(fieldName);
                        }
                    } else if (annotation instanceof Index) {
                        String indexName = ((Index) annotation).value();
                        ArrayList<String> columnList = indexMap.get(indexName);
                        if (columnList == null) {
                            columnList = new ArrayList<>();
                            indexMap.put(indexName, columnList);
                        }
                        columnList.add(fieldName);
                    } else if (annotation instanceof Unique) {
                        columnDef.append(" UNIQUE");
                    } else if (annotation instanceof NotNull) {
                        columnDef.append(" NOT NULL");
                    } else if (annotation instanceof Default) {
                        columnDef.append(generateDefault(field, (Default) annotation));
                    }
                }
                sql.append(columnDef);
                sql.append(",");
            }
        }
        // Removes the comma left after the last column definition.
        sql.deleteCharAt(sql.length() - 1);
        if (!pkList.isEmpty()) {
            sql.append(", PRIMARY KEY (");
            sql.append(TextUtils.join(",", pkList));
            sql.append(")");
        }
        sql.append(");");
        // Each index name yields its own statement; the order of these statements follows HashMap
        // iteration, not declaration.
        if (!indexMap.isEmpty()) {
            StringBuilder indexSQL = new StringBuilder();
            for (Map.Entry<String, ArrayList<String>> entry : indexMap.entrySet()) {
                indexSQL.append("CREATE INDEX IF NOT EXISTS ");
                indexSQL.append(entry.getKey());
                indexSQL.append(" on ");
                indexSQL.append(tableName);
                indexSQL.append("(");
                indexSQL.append(TextUtils.join(",", (ArrayList) entry.getValue()));
                indexSQL.append(");");
            }
            sql.append(indexSQL);
        }
        // For fields id (int, PrimaryKey with autoIncrement true) and name (String, Index
        // idx_name) on class Foo, this returns CREATE TABLE if not exists Foo(id INTEGER PRIMARY
        // KEY AUTOINCREMENT,name TEXT);CREATE INDEX IF NOT EXISTS idx_name on Foo(name);
        return sql.toString();
    }

    /**
     * Returns ' DEFAULT <literal>' for the field's type. Booleans become 1 or 0 to match their
     * INTEGER column, and enums use intValue. Strings are quoted with each single quote doubled,
     * so a stringValue of it's yields DEFAULT 'it''s'. Unsupported types and types mapped to BLOB
     * throw instead.
     */
    private static String generateDefault(Field field, Default defaultAnnotion) {
        StringBuilder sb = new StringBuilder();
        String sqlType = resolveSQLType(field.getType());
        if (sqlType == null) {
            throw new RuntimeException("not support type: " + field.getType().getSimpleName() + " yet!");
        }
        Class cls;
        if (COLUMN_TYPE_BLOB.equals(sqlType)) {
            throw new RuntimeException("not support set default value for ArrayList,HashMap,Array");
        }
        sb.append(" DEFAULT ");
        cls = field.getType();
        if (cls == Boolean.TYPE || cls == Boolean.class) {
            if (defaultAnnotion.booleanValue()) {
                sb.append("1");
            } else {
                sb.append("0");
            }
        } else if (field.getType().isEnum()) {
            sb.append(defaultAnnotion.intValue());
        } else if (cls == Byte.TYPE || cls == Byte.class) {
            sb.append(defaultAnnotion.byteValue());
        } else if (cls == Short.TYPE || cls == Short.class) {
            sb.append(defaultAnnotion.shortValue());
        } else if (cls == Integer.TYPE || cls == Integer.class) {
            sb.append(defaultAnnotion.intValue());
        } else if (cls == Long.TYPE || cls == Long.class) {
            sb.append(defaultAnnotion.longValue());
        } else if (cls == Float.TYPE || cls == Float.class) {
            // Floats are written in Java's float-to-string form, e.g. 1.5 for 1.5f.
            sb.append(defaultAnnotion.floatValue());
        } else if (cls == Double.TYPE || cls == Double.class) {
            sb.append(defaultAnnotion.doubleValue());
        } else if (cls == String.class) {
            sb.append("'");
            sb.append(defaultAnnotion.stringValue().replaceAll("'", "''"));
            sb.append("'");
        }
        return sb.toString();
    }

    /**
     * Position of the annotation's type in COLUMN_PRIORITY, or -1 for any other annotation type;
     * used only to order constraint keywords.
     */
    public static int getColumnPriority(Annotation annotation) {
        return COLUMN_PRIORITY.indexOf(annotation.annotationType());
    }

    /**
     * Maps a field's Java type to an SQLite storage type. String maps to TEXT; booleans, integral
     * types and enums to INTEGER; float and double to REAL; ArrayList, HashMap and arrays to BLOB.
     * Anything else maps to null, which callers treat as unsupported.
     */
    private static String resolveSQLType(Class cls) {
        if (cls == String.class) {
            return COLUMN_TYPE_TEXT;
        }
        if (cls == Boolean.TYPE
                || cls == Boolean.class
                || cls == Byte.TYPE
                || cls == Byte.class
                || cls == Short.TYPE
                || cls == Short.class
                || cls == Integer.TYPE
                || cls == Integer.class
                || cls == Long.TYPE
                || cls == Long.class
                || cls.isEnum()) {
            return COLUMN_TYPE_INTEGER;
        }
        if (cls == Double.TYPE
                || cls == Double.class
                || cls == Float.TYPE
                || cls == Float.class) {
            return COLUMN_TYPE_REAL;
        }
        if (cls == ArrayList.class || cls == HashMap.class || cls.isArray()) {
            return COLUMN_TYPE_BLOB;
        }
        if (cls.isEnum()) {
            return COLUMN_TYPE_INTEGER;
        }
        return null;
    }

    /**
     * Migrates an existing table to the class's current fields, and does nothing when
     * sqlite_master has no table of that name. Three outcomes are possible: pure column additions
     * through ALTER TABLE, pure removals through doTransformData, or an exception.
     */
    public static void upgradeTable(SQLiteDatabase database, Class<? extends TableSchema> clazz) {
        int i = 0;
        String tableName = clazz.getSimpleName();
        Cursor cursor = database.query("sqlite_master", new String[]{"sql"}, "tbl_name = ? and type = ?", new String[]{tableName, "table"}, null, null, null);
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        String oldSQL = cursor.getString(cursor.getColumnIndex("sql"));
        cursor.close();
        // Only the CREATE TABLE part is compared; the split drops the trailing CREATE INDEX
        // statements.
        String newSQL = generateCreateTableSQL(clazz, null).split(";")[0];
        ArrayList<String[]> oldFields = extractColumDefFromSQL(oldSQL);
        ArrayList<String[]> newFields = extractColumDefFromSQL(newSQL);
        // A column kept under the same name must keep exactly the same definition text; for
        // example, a INTEGER becoming a INTEGER NOT NULL throws here.
        for (String[] oldColumn : oldFields) {
            for (String[] newColumn : newFields) {
                if (oldColumn[0].equals(newColumn[0]) && !oldColumn[1].equals(newColumn[1])) {
                    throw new RuntimeException(String.format("table[%s] upgrade conflict! Please check %s %s => %s %s", tableName, oldColumn[0], oldColumn[1], newColumn[0], newColumn[1]));
                }
            }
        }
        ArrayList<String> fieldList = new ArrayList<>();
        for (String[] column : oldFields) {
            fieldList.add(column[0]);
        }
        Field[] tableFields = clazz.getDeclaredFields();
        ArrayList<String> newFieldList = new ArrayList<>(tableFields.length);
        for (Field field : tableFields) {
            newFieldList.add(field.getName());
        }
        // Computed before the add branch, which changes newFieldList.
        boolean isOldContaintNew = fieldList.containsAll(newFieldList);
        if (newFieldList.containsAll(fieldList) && newFieldList.size() > fieldList.size()) {
            // Only added columns: they can be appended with ALTER TABLE unless a constraint forbids it
            boolean isNewStandardField = true;
            // newFieldList now holds only the added names; i scans tableFields for each one and is
            // reset after every name.
            newFieldList.removeAll(fieldList);
            ArrayList<Field> fieldsArrayList = new ArrayList<>();
            for (String fieldName : newFieldList) {
                int length = tableFields.length;
                while (i < length) {
                    Field field = tableFields[i];
                    if (field.getName().equals(fieldName)) {
                        // SQLite's ALTER TABLE ADD COLUMN cannot add a PRIMARY KEY or UNIQUE
                        // column, nor a NOT NULL column without a default. Any such added field
                        // abandons this path.
                        if (field.isAnnotationPresent(PrimaryKey.class)
                                || field.isAnnotationPresent(Unique.class)
                                || (field.isAnnotationPresent(NotNull.class) && !field.isAnnotationPresent(Default.class))) {
                            isNewStandardField = false;
                        } else {
                            fieldsArrayList.add(field);
                        }
                        break;
                    } else {
                        i++;
                    }
                }
                if (!isNewStandardField) {
                    fieldsArrayList = null;
                    break;
                }
                i = 0;
            }
            if (isNewStandardField) {
                StringBuilder sql = new StringBuilder();
                // One ALTER statement per added field; a failing statement is logged with its SQL
                // and the exception rethrown.
                for (Field field : fieldsArrayList) {
                    sql.setLength(0);
                    sql.append("ALTER TABLE ");
                    sql.append(tableName);
                    sql.append(" ADD COLUMN ");
                    sql.append(field.getName());
                    sql.append(" ");
                    sql.append(resolveSQLType(field.getType()));
                    if (field.isAnnotationPresent(NotNull.class)) {
                        sql.append(" NOT NULL");
                    }
                    if (field.isAnnotationPresent(Default.class)) {
                        sql.append(generateDefault(field, (Default) field.getAnnotation(Default.class)));
                    }
                    sql.append(";");
                    try {
                        database.execSQL(sql.toString());
                    } catch (SQLException e) {
                        log.e(e, "Add new field to upgrade database failed. The SQL is: %s", sql.toString());
                        throw e;
                    }
                }
                return;
            }
            // Restores the full new name set, so the check below sees the extra columns and
            // throws.
            newFieldList.addAll(fieldList);
        }
        // Passes only when the old names strictly contain the new ones. Equal name sets, additions
        // blocked by a constraint, and mixed additions and removals all throw here.
        if (!isOldContaintNew || fieldList.size() <= newFieldList.size()) {
            throw new RuntimeException("Too many changes has been performed to fields of table, and we can not process automatically." + "Please override upgrade method of " + tableName + " to upgrade or check version.");
        }
        log.i("Some field were deleted by new table. Try transform data.");
        doTransformData(database, clazz, fieldList, newFieldList);
    }

    static {
        log = Logger2.getLogger("DatabaseCreator");
        // List position is the keyword order in column definitions: PrimaryKey 0, Unique 1,
        // NotNull 2, Default 3.
        COLUMN_PRIORITY = new ArrayList<>();
        COLUMN_PRIORITY.add(PrimaryKey.class);
        COLUMN_PRIORITY.add(Unique.class);
        COLUMN_PRIORITY.add(NotNull.class);
        COLUMN_PRIORITY.add(Default.class);
    }
}
