package app.tools;

/**
 * The kinds of tools offered. Declaration order gives the ordinal values.
 */
public enum ToolType {
    WRITING,        // 写作
    TRANSLATE,      // 翻译
    CALCULATOR,     // 计算器
    READING_TASK,
    PDF_SUMMARY,      // PDF总结
    BOOK_SUMMARY,     // 书籍总结
    TEXTBOOK_SOLUTION, // 教材解
    WEBSITE_SUMMARY,    // 网址总结
    DEEP_SEEK_R1,//DS R1
}
