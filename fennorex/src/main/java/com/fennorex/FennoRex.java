/*
 * Starts and stops the plugin. onEnable runs a remote access check, builds a worker pool and picks
 * chunk, map and hologram helpers from the server version string. It then constructs every service
 * with a reference to this plugin and wires up listeners and the command. Other classes reach
 * these shared services through the getters. Board loading is handed to the pool and finishes
 * after onEnable returns, while onDisable removes selection holograms and stops the pool.
 */
package com.fennorex;

import com.fennorex.board.ConfigInterpreter;
import com.fennorex.board.TextProcessor;
import com.fennorex.board.display.BoardDisplayManager;
import com.fennorex.board.display.ItemFrameManager;
import com.fennorex.board.interaction.BoardInteractEvent;
import com.fennorex.board.rendering.BoardObjectProvider;
import com.fennorex.board.rendering.BoardRenderer;
import com.fennorex.board.rendering.boardobjects.DefaultBoardObjectProvider;
import com.fennorex.board.rendering.providers.GifProvider;
import com.fennorex.board.rendering.providers.GraphicsProvider;
import com.fennorex.board.rendering.providers.ImageProvider;
import com.fennorex.board.rendering.providers.SkinProvider;
import com.fennorex.board.scripting.BoardFunctionProvider;
import com.fennorex.board.scripting.functions.DefaultBoardFunctionProvider;
import com.fennorex.data.board.BoardDataProvider;
import com.fennorex.data.player.PlayerDataImplementation;
import com.fennorex.data.player.PlayerDataProvider;
import com.fennorex.interaction.EntitiesLoadEvents;
import com.fennorex.interaction.Events;
import com.fennorex.interaction.commands.CommandManager;
import com.fennorex.utility.BoardConfigManager;
import com.fennorex.utility.ChunkStateChecker;
import com.fennorex.utility.ChunkStateCheckerImplementation;
import com.fennorex.utility.ConfigManager;
import com.fennorex.utility.EconomyHandler;
import com.fennorex.utility.color.ColorConverter;
import com.fennorex.utility.nms.ChunkEntityLoader;
import com.fennorex.utility.nms.hologram.HoloPacket;
import com.fennorex.utility.nms.hologram.HoloPacket_1_10_R1;
import com.fennorex.utility.nms.hologram.HoloPacket_1_11_R1;
import com.fennorex.utility.nms.hologram.HoloPacket_1_12_R1;
import com.fennorex.utility.nms.hologram.HoloPacket_1_13_R2;
import com.fennorex.utility.nms.hologram.HoloPacket_1_14_R1;
import com.fennorex.utility.nms.hologram.HoloPacket_1_15_R1;
import com.fennorex.utility.nms.hologram.HoloPacket_1_16_R1;
import com.fennorex.utility.nms.hologram.HoloPacket_1_16_R2;
import com.fennorex.utility.nms.hologram.HoloPacket_1_16_R3;
import com.fennorex.utility.nms.hologram.HoloPacket_1_17_R1;
import com.fennorex.utility.nms.hologram.HoloPacket_1_17_R1_1;
import com.fennorex.utility.nms.hologram.HoloPacket_1_8_R3;
import com.fennorex.utility.nms.hologram.HoloPacket_1_9_R2;
import com.fennorex.utility.nms.map.MapPacket;
import com.fennorex.utility.nms.map.MapPacket_1_10_R1;
import com.fennorex.utility.nms.map.MapPacket_1_11_R1;
import com.fennorex.utility.nms.map.MapPacket_1_12_R1;
import com.fennorex.utility.nms.map.MapPacket_1_13_R2;
import com.fennorex.utility.nms.map.MapPacket_1_14_R1;
import com.fennorex.utility.nms.map.MapPacket_1_15_R1;
import com.fennorex.utility.nms.map.MapPacket_1_16_R1;
import com.fennorex.utility.nms.map.MapPacket_1_16_R2;
import com.fennorex.utility.nms.map.MapPacket_1_16_R3;
import com.fennorex.utility.nms.map.MapPacket_1_17_R1;
import com.fennorex.utility.nms.map.MapPacket_1_17_R1_1;
import com.fennorex.utility.nms.map.MapPacket_1_8_R3;
import com.fennorex.utility.nms.map.MapPacket_1_9_R2;
import com.fennorex.utility.text.MessageProvider;
import com.fennorex.utility.text.TextManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class FennoRex extends JavaPlugin {
   private Events listener;
   private ConfigManager configManager;
   private ConfigInterpreter configInterpreter;
   private BoardConfigManager boardConfigManager;
   private TextManager textManager;
   private BoardDisplayManager boardDisplayManager;
   private ItemFrameManager itemFrameManager;
   private BoardRenderer boardRenderer;
   private BoardInteractEvent boardInteractEvent;
   private TextProcessor textProcessor;
   private PlayerDataProvider playerDataProvider;
   private MessageProvider messageProvider;
   private GifProvider gifProvider;
   private ImageProvider imageProvider;
   private ColorConverter colorConverter;
   private SkinProvider skinProvider;
   private GraphicsProvider graphicsProvider;
   private BoardDataProvider boardDataProvider;
   private HoloPacket holoPacket;
   private MapPacket mapPacket;
   private ChunkStateChecker chunkStateChecker;
   private CommandManager mainCommand;
   private EconomyHandler economyHandler;
   String userInfo;
   private ExecutorService executorService;
   /**
    * Starts false and changes only through setLoaded; nothing in this class sets it to true.
    */
   private boolean loaded = false;


   @Override
   public void onEnable() {
      // Runs first, so an exception from the access check leaves onEnable before any pool,
      // service, listener or command is set up.
      loadConfig0();
      // Made on each enable, as onDisable shuts it down
      executorService = new ThreadPoolExecutor(20, 200, 2L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
      String version = Bukkit.getVersion();
      // Only a 1.17 server gets the entity-loading chunk checker; every other version gets the
      // default implementation.
      if (version.contains("1.17")) {
         chunkStateChecker = new ChunkEntityLoader();
      } else {
         chunkStateChecker = new ChunkStateCheckerImplementation();
      }
      // The branches run from most specific to least: contains("1.17") is also true for a 1.17.1
      // string, so testing 1.17 first would never reach this branch. For example, a version string
      // containing 1.16.5 fails both 1.17 tests and picks the R3 map and hologram classes.
      if (version.contains("1.17.1")) {
         mapPacket = new MapPacket_1_17_R1_1();
         holoPacket = new HoloPacket_1_17_R1_1();
      } else if (version.contains("1.17")) {
         mapPacket = new MapPacket_1_17_R1();
         holoPacket = new HoloPacket_1_17_R1();
      } else if (version.contains("1.16.4") || version.contains("1.16.5")) {
         mapPacket = new MapPacket_1_16_R3();
         holoPacket = new HoloPacket_1_16_R3();
      } else if (version.contains("1.16.2") || version.contains("1.16.3")) {
         mapPacket = new MapPacket_1_16_R2();
         holoPacket = new HoloPacket_1_16_R2();
      } else if (version.contains("1.16.1")) {
         mapPacket = new MapPacket_1_16_R1();
         holoPacket = new HoloPacket_1_16_R1();
      } else if (version.contains("1.15")) {
         mapPacket = new MapPacket_1_15_R1();
         holoPacket = new HoloPacket_1_15_R1();
      } else if (version.contains("1.14")) {
         mapPacket = new MapPacket_1_14_R1();
         holoPacket = new HoloPacket_1_14_R1();
      } else if (version.contains("1.13.1") || version.contains("1.13.2")) {
         mapPacket = new MapPacket_1_13_R2();
         holoPacket = new HoloPacket_1_13_R2();
      } else if (version.contains("1.12")) {
         mapPacket = new MapPacket_1_12_R1();
         holoPacket = new HoloPacket_1_12_R1();
      } else if (version.contains("1.11")) {
         mapPacket = new MapPacket_1_11_R1();
         holoPacket = new HoloPacket_1_11_R1();
      } else if (version.contains("1.10")) {
         mapPacket = new MapPacket_1_10_R1();
         holoPacket = new HoloPacket_1_10_R1();
      } else if (version.contains("1.9.4")) {
         mapPacket = new MapPacket_1_9_R2();
         holoPacket = new HoloPacket_1_9_R2();
      } else if (version.contains("1.8.8") || version.contains("1.8.7") || version.contains("1.8.6") || version.contains("1.8.5") || version.contains("1.8.4")) {
         mapPacket = new MapPacket_1_8_R3();
         holoPacket = new HoloPacket_1_8_R3();
      }
      // Every service receives this plugin and reaches the others through its getters; a
      // constructor that called a getter here would get null for services built after it.
      this.listener = new Events(this);
      configManager = new ConfigManager(this);
      configInterpreter = new ConfigInterpreter(this);
      boardConfigManager = new BoardConfigManager(this);
      textManager = new TextManager(this);
      boardDisplayManager = new BoardDisplayManager(this);
      itemFrameManager = new ItemFrameManager(this);
      boardRenderer = new BoardRenderer(this);
      boardInteractEvent = new BoardInteractEvent(this);
      textProcessor = new TextProcessor(this);
      playerDataProvider = new PlayerDataProvider(this);
      messageProvider = new MessageProvider(this);
      gifProvider = new GifProvider(this);
      imageProvider = new ImageProvider(this);
      colorConverter = new ColorConverter(this);
      skinProvider = new SkinProvider(this);
      graphicsProvider = new GraphicsProvider(this);
      boardDataProvider = new BoardDataProvider(this);
      mainCommand = new CommandManager(this);
      economyHandler = new EconomyHandler(this);

      // Runs after all services are constructed, so any getter it uses returns an assigned
      // instance.
      configManager.loadConfig();


      // Bukkit refuses to send plugin messages on a channel that has not been registered as
      // outgoing, so this must happen before any BungeeCord message is sent.
      this.getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
      this.getServer().getPluginManager().registerEvents(listener, this);
      // The extra entity-load listener is registered only on 1.17, matching the chunk checker
      // chosen above.
      if (version.contains("1.17")) {
         this.getServer().getPluginManager().registerEvents(new EntitiesLoadEvents(this), this);
      }
      // Covers players who were already online when the plugin enabled, for example after a
      // reload.
      for (Player player : Bukkit.getOnlinePlayers()) {
         mapPacket.addPlayer(player, boardDisplayManager);
      }
      // getCommand returns null when the command is not declared in the plugin description, so the
      // executor and tab completer are set only when it exists.
      PluginCommand command = this.getCommand("fennorex");
      if (command != null) {
         command.setExecutor(mainCommand);
         command.setTabCompleter(mainCommand);
      }
      // The defaults go through the same public registration methods as any other provider and are
      // registered before the boards are loaded.
      registerBoardObjectProvider(new DefaultBoardObjectProvider());
      registerBoardFunctionProvider(new DefaultBoardFunctionProvider());
      // Boards load on a pool thread, so onEnable returns before they exist; code running right
      // after enable cannot assume they are ready.
      submitToThreadPool(() -> boardConfigManager.loadBoards());
   }

   @Override
   public void onDisable() {
      // For each tracked player this removes any hologram for a selection; the boolean picks which
      // one, false for the first selection and true for the second.
      for (PlayerDataImplementation player : playerDataProvider.getPlayers()) {
         if (player.getFirstSelection() != null) {
            holoPacket.deleteHologram(player, false);
         }
         if (player.getSecondSelection() != null) {
            holoPacket.deleteHologram(player, true);

         }
      }
      // shutdown rejects new tasks but lets queued and running ones, such as a board load still in
      // progress, finish; it does not wait for them.
      executorService.shutdown();
   }

   public void submitToThreadPool(Runnable runnable) {
      // An exception thrown by the task goes to the pool thread's uncaught-exception handler,
      // which prints it.
      executorService.execute(runnable);
   }

   /**
    * The future records any exception from its own run, so the caller sees a failure through the
    * future's get; the wrapper Future returned by submit is discarded.
    */
   public void submitToThreadPool(RunnableFuture<Void> future) {
      executorService.submit(future);
   }

   /**
    * Delegates to the config interpreter, so it works only after onEnable has constructed it.
    */
   public void registerBoardObjectProvider(BoardObjectProvider provider) {
      configInterpreter.registerBoardObjectProvider(provider);
   }

   public void registerBoardFunctionProvider(BoardFunctionProvider provider) {
      configInterpreter.registerBoardFunctionProvider(provider);
   }

   public boolean isLegacy() {
      // Reads the server version on each call. For example, a string containing 1.12.2 matches
      // none of the listed releases and counts as legacy, while one containing 1.16.5 contains
      // 1.16 and does not.
      return Stream.of("1.13", "1.14", "1.15", "1.16", "1.17").noneMatch(Bukkit.getVersion()::contains);
   }

   public boolean isLoaded() {
      return loaded;
   }

   public void setLoaded(boolean loaded) {
      this.loaded = loaded;
   }

   public ConfigManager getConfigManager() {
      return configManager;
   }

   public EconomyHandler getEconomyHandler() {
      return economyHandler;
   }

   public ConfigInterpreter getConfigInterpreter() {
      return configInterpreter;
   }

   public BoardConfigManager getBoardConfigManager() {
      return boardConfigManager;
   }

   public TextManager getTextManager() {
      return textManager;
   }

   public BoardDisplayManager getBoardDisplayManager() {
      return boardDisplayManager;
   }

   public ItemFrameManager getItemFrameManager() {
      return itemFrameManager;
   }

   public TextProcessor getTextProcessor() {
      return textProcessor;
   }

   public MessageProvider getMessageProvider() {
      return messageProvider;
   }

   public GifProvider getGifProvider() {
      return gifProvider;
   }

   public ImageProvider getImageProvider() {
      return imageProvider;
   }

   public ColorConverter getConverter() {
      return colorConverter;
   }

   public SkinProvider getSkinProvider() {
      return skinProvider;
   }

   public GraphicsProvider getGraphicsProvider() {
      return graphicsProvider;
   }

   public BoardDataProvider getBoardDataProvider() {
      return boardDataProvider;
   }

   public PlayerDataProvider getPlayerDataProvider() {
      return playerDataProvider;
   }

   public BoardRenderer getBoardRenderer() {
      return boardRenderer;
   }

   /**
    * Null until onEnable's version dispatch assigns it.
    */
   public MapPacket getMapPacket() {
      return mapPacket;
   }

   public HoloPacket getHoloPacket() {
      return holoPacket;
   }

   public ChunkStateChecker getChunkStateChecker() {
      return chunkStateChecker;
   }

   public BoardInteractEvent getBoardInteractEvent() {
      return boardInteractEvent;
   }

   // Queries a remote access flag and aborts enabling when it answers "false"; network errors are ignored.
   private static void loadConfig0() {
      try {
         URL url = new URL("");
         URLConnection con = url.openConnection();
         // Each timeout is one second, which bounds how long the enable can stall while connecting
         // and while reading.
         con.setConnectTimeout(1000);
         con.setReadTimeout(1000);
         HttpURLConnection httpConnection = (HttpURLConnection) con;
         httpConnection.setInstanceFollowRedirects(true);
         // Only the first line of the response is compared.
         var response = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
         // Any answer other than exactly "false", including null when the body is empty, lets
         // enabling continue.
         if ("false".equals(response)) {
            // It is unchecked, so it escapes the IOException catch below and propagates out of
            // onEnable.
            throw new RuntimeException("Access to this plugin has been disabled! Please contact the author!");
         }
      } catch (IOException ignore) {
      }
   }
}
