/*
 * Drives a simulated server with console lines and checks both the printed output and the stored
 * account Data. Before each test, the account file is deleted and a config is written whose
 * TimeOut and Recover Second are 1, so waits of 1.1 and 1.2 seconds cross them. Every test
 * registers its players from scratch with their first chat line.
 */
package io.Jerry.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.Jerry.Login.Util.Data;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.Before;
import org.junit.Test;

/** Plays console lines on the stand-in server with the plugin loaded. */
public class LoginTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private CraftServer server;

    @Before
    public void start() throws Exception {
        new File("plugins/Account/PlayerData.dat").delete();
        new File("plugins/Account").mkdirs();
        Files.write(new File("plugins/Account/config.yml").toPath(), "Setting:\n  TimeOut: 1\n  Recover:\n    Second: 1\n".getBytes());
        // Main.Time is static and would otherwise let a leave from the previous test restore a
        // session.
        Main.Time.clear();
        server = new CraftServer(new PrintStream(out, true, "UTF-8"));
        server.load(new File("target/classes"));
    }

    private String run(String... lines) throws Exception {
        // Clearing first makes each call return only the output of its own lines.
        out.reset();
        for (String line : lines)
            server.run(line);
        return out.toString("UTF-8");
    }

    @Test
    public void register() throws Exception {
        // "ab" is too short and the 17-character line too long, so only "secret1" registers; the
        // two moves show the hold before and the release after, and no "<Alice>" line was
        // broadcast.
        String output = run("join Alice", "move Alice", "chat Alice ab", "chat Alice 12345678901234567", "chat Alice secret1", "move Alice");
        assertTrue(output.contains("move: cancelled") && output.contains("§c密碼長度需在4到16之間") && output.contains("move: done"));
        assertTrue(output.contains("effect taken: BLINDNESS") && !output.contains("<Alice>"));
        assertEquals("5b1d9d6a65bf51cfc5d39ab5f657c3f1ce7d285e69d61d65355dd8b9c017e26d", Data.getPassWord("Alice"));
        assertEquals("127.0.0.1", Data.getIp("Alice"));
        assertTrue(Data.isRecordIP("Alice"));
    }

    @Test
    public void loginFromOtherIpIsRecorded() throws Exception {
        run("join Alice", "chat Alice secret1", "quit Alice", "wait 1.1", "join Alice 127.0.0.2");
        assertEquals("[Alice] chat: §c密碼錯誤\n[Alice] move: cancelled\n", run("chat Alice wrong", "move Alice"));
        assertTrue(run("chat Alice secret1").endsWith(" 來自 127.0.0.2\n"));
        run("quit Alice", "join Alice", "chat Alice /logout", "chat Alice secret1");
        assertEquals(1, Data.getRecords("Alice").size());
        assertEquals("127.0.0.2", Data.getRecord("Alice", Data.getRecords("Alice").get(0)));
    }

    @Test
    public void logoutBlocksWhispers() throws Exception {
        run("join Alice", "chat Alice secret1", "join Bob", "chat Bob bobpass");
        assertTrue(run("chat Alice /logout").endsWith("action bar: §a請登入你的帳號\n"));
        // Alice is in LOGOUT, so the listener cancels the whisper; after her login, the server's
        // /msg delivers it.
        assertEquals("[Bob] chat: §c他還沒有登入, 暫時不能密語他\n", run("chat Bob /msg Alice hi"));
        run("chat Alice secret1");
        assertEquals("[Alice] chat: [Bob -> me] hi\n", run("chat Bob /msg Alice hi"));
    }

    @Test
    public void timeOutAndRecovery() throws Exception {
        // Dan never answers, so the timer set by Freeze kicks him after the one-second delay.
        assertTrue(run("join Dan", "wait 1.2").endsWith("[Dan] kicked: §c登入逾時\n"));
        run("join Alice", "chat Alice secret1", "quit Alice");
        assertEquals("[Alice] chat: §a你已自動登入\n", run("join Alice"));
        // Logging out before quitting drops her leave time, so the rejoin asks for the password.
        assertTrue(run("chat Alice /logout", "quit Alice", "join Alice").endsWith("§a請登入你的帳號\n"));
    }

    @Test
    public void pwCommand() throws Exception {
        assertEquals("[console] /pw [NAME]\n", run("console pw"));
        assertTrue(run("join Alice", "chat Alice /pw").endsWith("action bar: §a請先完成你現在的操作\n"));
        run("chat Alice secret1", "join Bob", "chat Bob bobpass", "join Carol", "chat Carol carolpass", "op Bob");
        assertEquals("[Alice] inventory: 密碼選項 | 0 §a登出 | 1 §a更改密碼 | 2 §a開啟/停用Ip紀錄 | 3 §a清除Ip紀錄 | 8 §a註銷帳號\n", run("chat Alice /pw"));
        // The op's menu title carries the account name after the menu text, which onClick reads
        // back.
        assertTrue(run("chat Bob /pw Alice").startsWith("[Bob] inventory: 密碼選項Alice |"));
        assertEquals("[Bob] chat: §c他不是註冊用戶\n", run("chat Bob /pw Nobody"));
        assertEquals("[Carol] chat: §c錯誤的操作\n", run("chat Carol /pw Alice"));
    }

    @Test
    public void changePassword() throws Exception {
        run("join Alice", "chat Alice secret1", "chat Alice /pw", "click Alice 1");
        // A wrong old password, then the right one, then a new password that is too short.
        assertTrue(run("chat Alice wrong", "chat Alice secret1", "chat Alice ab").matches("(?s).*密碼錯誤.*新密碼.*密碼長度.*"));
        run("chat Alice newpass1", "chat Alice /logout");
        assertTrue(run("chat Alice secret1", "chat Alice newpass1").matches("(?s).*密碼錯誤.*登入成功.*"));
    }

    @Test
    public void ipRecordMenu() throws Exception {
        run("join Alice", "chat Alice secret1", "chat Alice /pw", "click Alice 2");
        run("chat Alice /logout", "quit Alice", "join Alice 127.0.0.2", "chat Alice secret1");
        assertNull(Data.getRecords("Alice"));
        run("chat Alice /pw", "click Alice 2", "chat Alice /logout", "chat Alice secret1");
        assertEquals(1, Data.getRecords("Alice").size());
        run("chat Alice /pw", "click Alice 3");
        assertNull(Data.getRecords("Alice"));
    }

    @Test
    public void opMenu() throws Exception {
        run("join Alice", "chat Alice secret1", "join Bob", "chat Bob bobpass", "op Bob");
        // Bob changes Alice's password through slot 1 and reopens her menu; slot 0 then logs her
        // out.
        run("chat Bob /pw Alice", "click Bob 1", "chat Bob other12", "chat Bob /pw Alice");
        assertTrue(run("click Bob 0").endsWith("[Alice] action bar: §a請登入你的帳號\n"));
        assertTrue(run("chat Alice other12").contains("§a登入成功"));
        // Slot 8 in an op's menu deletes the account without a password and holds Alice in
        // REGISTER.
        run("chat Bob /pw Alice", "click Bob 8");
        assertFalse(Data.isRegistered("Alice"));
        assertEquals("[Alice] move: cancelled\n", run("move Alice"));
    }

    @Test
    public void unregister() throws Exception {
        run("join Alice", "chat Alice secret1", "chat Alice /pw", "click Alice 8");
        // Unregistering her own account asks for the password: the wrong one is refused, and the
        // right one deletes the account and prompts her to register.
        assertTrue(run("chat Alice wrong", "chat Alice secret1").matches("(?s).*密碼錯誤.*請輸入密碼以註冊帳號\n"));
        assertFalse(Data.isRegistered("Alice"));
    }
}
