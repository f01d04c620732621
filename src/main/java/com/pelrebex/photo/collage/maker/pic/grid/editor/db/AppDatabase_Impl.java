package com.pelrebex.photo.collage.maker.pic.grid.editor.db;

import androidx.annotation.NonNull;
import androidx.room.o;
import androidx.room.u;
import androidx.room.w;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile lets the unsynchronized null check in the getters see a fully constructed DAO.
  private volatile DAOTemplateCategory _dAOTemplateCategory;

  private volatile DAOTemplate _dAOTemplate;

  private volatile DAOFontData _dAOFontData;

  private volatile DAOElement _dAOElement;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final androidx.room.f _openHelperConfiguration) {
    final w _openCallback = new w(_openHelperConfiguration, new w.b(1) {
      @Override
      public void a(@NonNull final SupportSQLiteDatabase _db) {
        // Each CREATE must match its column map in g. The third argument is true exactly for NOT
        // NULL columns, and the fourth is 1 only for the primary key: catId TEXT NOT NULL PRIMARY
        // KEY becomes ("catId", "TEXT", true, 1, null, 1).
        _db.execSQL("CREATE TABLE IF NOT EXISTS `templateCategory` (`catId` TEXT NOT NULL, `catName` TEXT, PRIMARY KEY(`catId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `templates` (`templateId` TEXT NOT NULL, `catId` TEXT NOT NULL, `previewUrl` TEXT, `templateUrl` TEXT, `imageWidth` INTEGER, `imageHeight` INTEGER, `isPremium` INTEGER, `subObjects` TEXT NOT NULL, `downloadCount` INTEGER NOT NULL, PRIMARY KEY(`templateId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fontsData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT NOT NULL, `fontName` TEXT NOT NULL, `fontPath` TEXT NOT NULL, `isLocal` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `elements` (`categoryId` TEXT NOT NULL, `thumbImage` TEXT NOT NULL, `categoryName` TEXT, `backColor` TEXT, `subElements` TEXT NOT NULL, PRIMARY KEY(`categoryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This is a single fixed row with id 42, and INSERT OR REPLACE keeps it to one row when
        // run again. The hash literal equals the first string passed after this callback, so the
        // two must change together with the schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c38159ab6b17d81f38b29f4bd3715c5')");
      }

      @Override
      public void b(@NonNull final SupportSQLiteDatabase _db) {
        // All four tables are dropped before the callbacks are notified, so they see the emptied
        // schema.
        _db.execSQL("DROP TABLE IF EXISTS `templateCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `templates`");
        _db.execSQL("DROP TABLE IF EXISTS `fontsData`");
        _db.execSQL("DROP TABLE IF EXISTS `elements`");
        // This is a local copy of the list; null means no callbacks were registered, so the loop
        // is skipped.
        final List<? extends u.b> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (final u.b _callback : _callbacks) {
            _callback.b(_db);
          }
        }
      }

      @Override
      public void c(@NonNull final SupportSQLiteDatabase _db) {
        final List<? extends u.b> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (final u.b _callback : _callbacks) {
            _callback.a(_db);
          }
        }
      }

      @Override
      public void d(@NonNull final SupportSQLiteDatabase _db) {
        // The database is stored before the invalidation tracker is set up and before the
        // callbacks run, so both see this open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        final List<? extends u.b> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (final u.b _callback : _callbacks) {
            _callback.c(_db);
          }
        }
      }

      @Override
      public void e(@NonNull final SupportSQLiteDatabase _db) {
      }

      @Override
      public void f(@NonNull final SupportSQLiteDatabase _db) {
        n.b.a(_db);
      }

      @Override
      @NonNull
      public w.c_2 g(
          @NonNull final SupportSQLiteDatabase _db) {
        // The map capacity matches the column count: 2 here, and 9, 5 and 5 for the other tables.
        final HashMap<String, n.e_2.a_2> _columnsTemplateCategory = new HashMap<String, n.e_2.a_2>(2);
        _columnsTemplateCategory.put("catId", new n.e_2.a_2("catId", "TEXT", true, 1, null, 1));
        _columnsTemplateCategory.put("catName", new n.e_2.a_2("catName", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysTemplateCategory = new HashSet(0);
        final HashSet _indicesTemplateCategory = new HashSet(0);
        final n.e_2 _infoTemplateCategory = new n.e_2("templateCategory", _columnsTemplateCategory, _foreignKeysTemplateCategory, _indicesTemplateCategory);
        final n.e_2 _existingTemplateCategory = n.e_2.a(_db, "templateCategory");
        // Checking stops at the first table that differs, so later tables are not compared. The
        // message carries both the expected and the found shape.
        if (!_infoTemplateCategory.equals(_existingTemplateCategory)) {
          return new w.c_2(false, "templateCategory(com.pelrebex.photo.collage.maker.pic.grid.editor.db.TemplateCategory).\n"
                  + " Expected:\n" + _infoTemplateCategory + "\n"
                  + " Found:\n" + _existingTemplateCategory);
        }
        final HashMap<String, n.e_2.a_2> _columnsTemplates = new HashMap<String, n.e_2.a_2>(9);
        _columnsTemplates.put("templateId", new n.e_2.a_2("templateId", "TEXT", true, 1, null, 1));
        _columnsTemplates.put("catId", new n.e_2.a_2("catId", "TEXT", true, 0, null, 1));
        _columnsTemplates.put("previewUrl", new n.e_2.a_2("previewUrl", "TEXT", false, 0, null, 1));
        _columnsTemplates.put("templateUrl", new n.e_2.a_2("templateUrl", "TEXT", false, 0, null, 1));
        _columnsTemplates.put("imageWidth", new n.e_2.a_2("imageWidth", "INTEGER", false, 0, null, 1));
        _columnsTemplates.put("imageHeight", new n.e_2.a_2("imageHeight", "INTEGER", false, 0, null, 1));
        _columnsTemplates.put("isPremium", new n.e_2.a_2("isPremium", "INTEGER", false, 0, null, 1));
        _columnsTemplates.put("subObjects", new n.e_2.a_2("subObjects", "TEXT", true, 0, null, 1));
        _columnsTemplates.put("downloadCount", new n.e_2.a_2("downloadCount", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTemplates = new HashSet(0);
        final HashSet _indicesTemplates = new HashSet(0);
        final n.e_2 _infoTemplates = new n.e_2("templates", _columnsTemplates, _foreignKeysTemplates, _indicesTemplates);
        final n.e_2 _existingTemplates = n.e_2.a(_db, "templates");
        if (!_infoTemplates.equals(_existingTemplates)) {
          return new w.c_2(false, "templates(com.pelrebex.photo.collage.maker.pic.grid.editor.db.Templates).\n"
                  + " Expected:\n" + _infoTemplates + "\n"
                  + " Found:\n" + _existingTemplates);
        }
        final HashMap<String, n.e_2.a_2> _columnsFontsData = new HashMap<String, n.e_2.a_2>(5);
        _columnsFontsData.put("id", new n.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsFontsData.put("fileName", new n.e_2.a_2("fileName", "TEXT", true, 0, null, 1));
        _columnsFontsData.put("fontName", new n.e_2.a_2("fontName", "TEXT", true, 0, null, 1));
        _columnsFontsData.put("fontPath", new n.e_2.a_2("fontPath", "TEXT", true, 0, null, 1));
        _columnsFontsData.put("isLocal", new n.e_2.a_2("isLocal", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysFontsData = new HashSet(0);
        final HashSet _indicesFontsData = new HashSet(0);
        final n.e_2 _infoFontsData = new n.e_2("fontsData", _columnsFontsData, _foreignKeysFontsData, _indicesFontsData);
        final n.e_2 _existingFontsData = n.e_2.a(_db, "fontsData");
        if (!_infoFontsData.equals(_existingFontsData)) {
          return new w.c_2(false, "fontsData(com.pelrebex.photo.collage.maker.pic.grid.editor.db.FontData).\n"
                  + " Expected:\n" + _infoFontsData + "\n"
                  + " Found:\n" + _existingFontsData);
        }
        final HashMap<String, n.e_2.a_2> _columnsElements = new HashMap<String, n.e_2.a_2>(5);
        _columnsElements.put("categoryId", new n.e_2.a_2("categoryId", "TEXT", true, 1, null, 1));
        _columnsElements.put("thumbImage", new n.e_2.a_2("thumbImage", "TEXT", true, 0, null, 1));
        _columnsElements.put("categoryName", new n.e_2.a_2("categoryName", "TEXT", false, 0, null, 1));
        _columnsElements.put("backColor", new n.e_2.a_2("backColor", "TEXT", false, 0, null, 1));
        _columnsElements.put("subElements", new n.e_2.a_2("subElements", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysElements = new HashSet(0);
        final HashSet _indicesElements = new HashSet(0);
        final n.e_2 _infoElements = new n.e_2("elements", _columnsElements, _foreignKeysElements, _indicesElements);
        final n.e_2 _existingElements = n.e_2.a(_db, "elements");
        if (!_infoElements.equals(_existingElements)) {
          return new w.c_2(false, "elements(com.pelrebex.photo.collage.maker.pic.grid.editor.db.Elements).\n"
                  + " Expected:\n" + _infoElements + "\n"
                  + " Found:\n" + _existingElements);
        }
        return new w.c_2(true, null);
      }
    }, "6c38159ab6b17d81f38b29f4bd3715c5", "8eb9fc884c54362b08692431b75b3512");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_openHelperConfiguration.a)
        .name(_openHelperConfiguration.b)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = _openHelperConfiguration.c.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected o createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These are the same four tables created in a; a table added there belongs in this list too.
    return new o(this, _shadowTablesMap, _viewTables, "templateCategory","templates","fontsData","elements");
  }

  @Override
  public void clearAllTables() {
    // This must not be called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `templateCategory`");
      _db.execSQL("DELETE FROM `templates`");
      _db.execSQL("DELETE FROM `fontsData`");
      _db.execSQL("DELETE FROM `elements`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally after the transaction ends, so the checkpoint and VACUUM happen even
      // when a DELETE threw.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // There is one entry per DAO, so a new DAO needs its own line.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DAOTemplateCategory.class, DAOTemplateCategory_Impl.getRequiredConverters());
    _typeConvertersMap.put(DAOTemplate.class, DAOTemplate_Impl.getRequiredConverters());
    _typeConvertersMap.put(DAOFontData.class, DAOFontData_Impl.getRequiredConverters());
    _typeConvertersMap.put(DAOElement.class, DAOElement_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<Object>> getRequiredAutoMigrationSpecs(
      ) {
    // This stays empty because no auto-migration specs are declared.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<m.a_2> getAutoMigrations(
      @NonNull final Map<Class<Object>, Object> autoMigrationSpecs) {
    final List<m.a_2> _autoMigrations = new ArrayList<m.a_2>();
    return _autoMigrations;
  }

  @Override
  public DAOTemplateCategory dAOTemplateCategory() {
    if (_dAOTemplateCategory != null) {
      return _dAOTemplateCategory;
    } else {
      // The second null test under the lock keeps two threads from each creating a DAO, so one
      // instance serves this database.
      synchronized(this) {
        if(_dAOTemplateCategory == null) {
          _dAOTemplateCategory = new DAOTemplateCategory_Impl(this);
        }
        return _dAOTemplateCategory;
      }
    }
  }

  @Override
  public DAOTemplate dAOTemplate() {
    if (_dAOTemplate != null) {
      return _dAOTemplate;
    } else {
      synchronized(this) {
        if(_dAOTemplate == null) {
          _dAOTemplate = new DAOTemplate_Impl(this);
        }
        return _dAOTemplate;
      }
    }
  }

  @Override
  public DAOFontData dAOFontData() {
    if (_dAOFontData != null) {
      return _dAOFontData;
    } else {
      synchronized(this) {
        if(_dAOFontData == null) {
          _dAOFontData = new DAOFontData_Impl(this);
        }
        return _dAOFontData;
      }
    }
  }

  @Override
  public DAOElement dAOElement() {
    if (_dAOElement != null) {
      return _dAOElement;
    } else {
      synchronized(this) {
        if(_dAOElement == null) {
          _dAOElement = new DAOElement_Impl(this);
        }
        return _dAOElement;
      }
    }
  }
}
